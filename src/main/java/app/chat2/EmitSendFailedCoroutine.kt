/*
 * Emits a SendFailedEvent carrying the resend action's message on the view model's action channel,
 * and must be called from a coroutine.
 */
package app.chat2

import app.chat2.MessagesThreadViewModel.ViewEvent.SendFailedEvent

class EmitSendFailedCoroutine(
    private val viewModel: MessagesThreadViewModel,
    private val action: MessagesThreadViewModel.ViewAction.ResendAction
) {

    suspend operator fun invoke() {
        viewModel.actionChannel.emit(SendFailedEvent(action.message))
    }
}
