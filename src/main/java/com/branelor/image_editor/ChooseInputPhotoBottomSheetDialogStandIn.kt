package com.branelor.image_editor

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * TEMPORARY stand-in for ChooseInputPhotoBottomSheetDialog, which is not in the tree: the members
 * DispatchingClickListener(7) and ViewClickListener(4) read; FragmentObserver(6) creates it and
 * sets the callback. Drop this file from
 * build/sources/dialog.txt (and delete it) when the real sheet is written.
 */
open class ChooseInputPhotoBottomSheetDialog : BottomSheetDialogFragment() {
    enum class Option { CAMERA, GALLERY }

    var onSelectedOption: (Option) -> Unit = {}
}
