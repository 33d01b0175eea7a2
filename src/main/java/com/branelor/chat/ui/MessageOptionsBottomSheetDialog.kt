package com.branelor.chat.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.chat.binding.MessageOptionsBottomSheetDialogBinding
import app.chat2.ChatUiState
import com.branelor.georgetownsc.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.dispatch.ViewClickDispatcher

/**
 * The options for a message of a thread: translate it, copy it, hide it (a flagged message is
 * copied instead, through ViewClickDispatcher(2)) or report it. The thread screen sets the callbacks
 * before showing the sheet.
 */
class MessageOptionsBottomSheetDialog : BottomSheetDialogFragment() {
    lateinit var onOptionSelected: (ChatUiState) -> Unit
    lateinit var onTranslate: () -> Unit
    lateinit var onReport: () -> Unit
    var isFlagged = false
    /** What ActionClickListener(1) reports: Success (send) or Error (resend); none of the options sends or resends. */
    var isSuccess = false

    lateinit var binding: MessageOptionsBottomSheetDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<MessageOptionsBottomSheetDialogBinding>(inflater, R.layout.message_options_bottom_sheet_dialog, container, false)
            .also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.hideOption.setOnClickListener(ViewClickDispatcher(this, 2))
        binding.copyOption.setOnClickListener { onOptionSelected(ChatUiState.Loading); dismiss() }
        binding.translateOption.setOnClickListener { onTranslate(); dismiss() }
        binding.reportOption.setOnClickListener { onReport(); dismiss() }
    }
}
