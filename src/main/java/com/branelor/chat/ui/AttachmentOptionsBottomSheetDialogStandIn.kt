package com.branelor.chat.ui

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Placeholder for AttachmentOptionsBottomSheetDialog, which the app does not have: the member
 * DispatchingClickListener(2) and ViewClickListener(0) read. No screen creates one.
 */
abstract class AttachmentOptionsBottomSheetDialog : BottomSheetDialogFragment() {
    abstract fun onAttachmentOptionSelected(option: Int)
}
