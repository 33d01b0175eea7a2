/*
 * Resends the message carried by a MessageSentEvent through the fragment view model; any other
 * ViewEvent makes the cast throw ClassCastException.
 */
package com.branelor.chat.ui

import app.chat2.MessagesThreadViewModel

class ResendMessageAction(private val fragment: MessagesThreadFragment, private val action: MessagesThreadViewModel.ViewEvent): Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.resendMessage((action as MessagesThreadViewModel.ViewEvent.MessageSentEvent).message)
    }
}
