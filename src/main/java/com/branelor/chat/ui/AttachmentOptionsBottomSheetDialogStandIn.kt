package com.branelor.chat.ui

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * TEMPORARY stand-in for AttachmentOptionsBottomSheetDialog, which is not in the tree: the member
 * DispatchingClickListener(2) and ViewClickListener(0) read. Drop this file from
 * build/sources/dialog.txt (and delete it) when the real sheet is written.
 */
abstract class AttachmentOptionsBottomSheetDialog : BottomSheetDialogFragment() {
    abstract fun onAttachmentOptionSelected(option: Int)
}
