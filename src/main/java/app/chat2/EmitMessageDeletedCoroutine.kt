/*
 * Coroutine body that emits a message-deleted event carrying the id of the message held by the
 * given action.
 */
package app.chat2

import kotlinx.coroutines.CoroutineScope

class EmitMessageDeletedCoroutine(
    private val viewModel: MessagesThreadViewModel,
    private val action: MessagesThreadViewModel.ViewAction,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The action must be a CopyAction; any other ViewAction fails this cast with a
        // ClassCastException when the coroutine runs.
        viewModel.actionChannel.emit(
            MessagesThreadViewModel.ViewEvent.MessageDeletedEvent(
                (action as MessagesThreadViewModel.ViewAction.CopyAction).message.id
            )
        )
    }
}
