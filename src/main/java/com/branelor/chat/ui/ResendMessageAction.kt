package com.branelor.chat.ui

import messaging.MessagesThreadViewModel

class ResendMessageAction(private val fragment: MessagesThreadFragment, private val action: MessagesThreadViewModel.ViewEvent): Function0<Unit> {
    override fun invoke() {
        // Throws ClassCastException unless action is a MessageSentEvent, before any resend.
        fragment.viewModel5.resendMessage((action as MessagesThreadViewModel.ViewEvent.MessageSentEvent).message)
    }
}
