/*
 * Coroutine body that emits a message-sent event carrying the message held by the given action.
 */
package app.chat2

import kotlinx.coroutines.CoroutineScope

class EmitMessageSentCoroutine(
    private val viewModel: MessagesThreadViewModel,
    private val action: MessagesThreadViewModel.ViewAction,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The action must be a ReplyAction; any other ViewAction fails this cast with a
        // ClassCastException when the coroutine runs.
        viewModel.actionChannel.emit(
            MessagesThreadViewModel.ViewEvent.MessageSentEvent(
                (action as MessagesThreadViewModel.ViewAction.ReplyAction).message
            )
        )
    }
}
