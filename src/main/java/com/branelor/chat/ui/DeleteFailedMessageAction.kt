/*
 * Deletes the message carried by a MessageSentEvent, launching the suspend deleteMessage call in
 * the view model's viewModelScope.
 */
package com.branelor.chat.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.chat2.MessagesThreadViewModel

class DeleteFailedMessageAction(private val fragment: MessagesThreadFragment, private val action: MessagesThreadViewModel.ViewEvent): Function0<Unit> {
    override fun invoke() {
        // Throws ClassCastException for any other ViewEvent.
        val message = (action as MessagesThreadViewModel.ViewEvent.MessageSentEvent).message
        fragment.viewModel.viewModelScope.launch {
            fragment.viewModel.deleteMessage(message)
        }
    }
}
