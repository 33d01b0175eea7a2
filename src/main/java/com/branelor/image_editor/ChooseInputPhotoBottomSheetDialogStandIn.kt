package com.branelor.image_editor

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * TEMPORARY stand-in for ChooseInputPhotoBottomSheetDialog, which is not in the tree: the members
 * DispatchingClickListener(7) and ViewClickListener(4) read. Drop this file from
 * build/sources/dialog.txt (and delete it) when the real sheet is written.
 */
abstract class ChooseInputPhotoBottomSheetDialog : BottomSheetDialogFragment() {
    enum class Option { CAMERA, GALLERY }

    abstract fun onSelectedOption(option: Option)
}
