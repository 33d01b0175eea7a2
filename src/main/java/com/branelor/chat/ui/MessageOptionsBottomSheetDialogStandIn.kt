package com.branelor.chat.ui

import app.chat2.ChatUiState
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * TEMPORARY stand-in for MessageOptionsBottomSheetDialog, which is not in the tree: the members
 * y3/ViewClickDispatcher(2) reads. Drop this file from build/sources/y3.txt (and delete it) when the
 * real sheet is written.
 */
abstract class MessageOptionsBottomSheetDialog : BottomSheetDialogFragment() {
    abstract val onOptionSelected: (ChatUiState) -> Unit
    abstract val isFlagged: Boolean
}
