/*
 * Coroutine body that emits the clear-input event on the view model's action channel when run.
 */
package app.chat2

import kotlinx.coroutines.CoroutineScope

class EmitClearInputCoroutine(
    private val viewModel: MessagesThreadViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.actionChannel.emit(MessagesThreadViewModel.ViewEvent.ClearInputEvent)
    }
}
