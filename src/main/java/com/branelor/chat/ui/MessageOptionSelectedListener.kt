/*
 * Maps a chosen ChatUiState to one ViewAction for the held message and hands it to the fragment
 * view model's handleAction.
 */
package com.branelor.chat.ui

import com.branelor.chat.ui.models.MessageUI
import app.chat2.ChatUiState
import app.chat2.MessagesThreadViewModel

class MessageOptionSelectedListener(private val fragment: MessagesThreadFragment, private val message: MessageUI): Function1<ChatUiState, Unit> {
    override fun invoke(option: ChatUiState) {
        // Error resends, Empty deletes by message.id only, Success sends and Loading copies; each
        // branch dispatches exactly one action.
        when (option) {
            ChatUiState.Error -> {
                fragment.viewModel.handleAction(MessagesThreadViewModel.ViewAction.ResendAction(message))
            }
            ChatUiState.Empty -> {
                fragment.viewModel.handleAction(MessagesThreadViewModel.ViewAction.DeleteAction(message.id))
            }
            ChatUiState.Success -> {
                fragment.viewModel.handleAction(MessagesThreadViewModel.ViewAction.SendAction(message))
            }
            ChatUiState.Loading -> {
                fragment.viewModel.handleAction(MessagesThreadViewModel.ViewAction.CopyAction(message))
            }
        }
    }
}
