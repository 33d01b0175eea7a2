package com.branelor.chat.ui

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Placeholder for AttachmentOptionsBottomSheetDialog, which is not in the tree: the member
 * DispatchingClickListener(2) and ViewClickListener(0) read. It is a placeholder that no screen
 * creates: no line of the source tree describes its screen.
 */
abstract class AttachmentOptionsBottomSheetDialog : BottomSheetDialogFragment() {
    abstract fun onAttachmentOptionSelected(option: Int)
}
