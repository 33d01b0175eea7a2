/*
 * Coroutine body that emits the scroll-to-bottom event on the view model's action channel when
 * run.
 */
package app.chat2

import kotlinx.coroutines.CoroutineScope

class EmitScrollToBottomCoroutine(
    private val viewModel: MessagesThreadViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.actionChannel.emit(MessagesThreadViewModel.ViewEvent.ScrollToBottomEvent)
    }
}
