package com.branelor.chat.ui

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * TEMPORARY stand-in for MessageFailedBottomSheetDialog, which is not in the tree: the member
 * ViewClickListener(1) reads. Drop this file from build/sources/dispatch3.txt (and delete it) when
 * the real sheet is written.
 */
abstract class MessageFailedBottomSheetDialog : BottomSheetDialogFragment() {
    abstract val onResendMessageSelected: () -> Unit
}
