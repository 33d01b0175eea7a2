/*
 * The showing screen sets both callbacks before show, and the buttons are wired each time
 * onCreateView inflates the layout.
 */
package com.branelor.chat.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.chat.binding.MessageFailedBottomSheetDialogBinding
import app.submitassignment.ViewClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The sheet of a message that failed to send: Send again (ViewClickListener(1)) runs
 * [onResendMessageSelected], Delete runs [onDeleteMessageSelected]; either closes the sheet.
 */
class MessageFailedBottomSheetDialog : BottomSheetDialogFragment() {
    /**
     * Both default to empty lambdas, so invoking one that was never set does nothing instead of
     * failing.
     */
    var onResendMessageSelected: () -> Unit = {}
    var onDeleteMessageSelected: () -> Unit = {}

    lateinit var binding: MessageFailedBottomSheetDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment returns the root itself and the dialog adds
        // it.
        binding = MessageFailedBottomSheetDialogBinding.inflate(inflater, container, false)
        binding.resendButton.setOnClickListener(ViewClickListener(1, this))
        binding.deleteButton.setOnClickListener {
            // The callback runs before dismiss, while the sheet is still attached.
            onDeleteMessageSelected()
            dismiss()
        }
        return binding.root
    }
}
