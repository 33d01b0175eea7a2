/*
 * Emits a ResendFailedEvent carrying the send action's message on the view model's action channel.
 */
package app.chat2

class EmitResendFailedCoroutine(
    private val viewModel: MessagesThreadViewModel,
    private val action: MessagesThreadViewModel.ViewAction.SendAction
) {

    suspend operator fun invoke() {
        viewModel.actionChannel.emit(ResendFailedEvent(action.message))
    }
}
