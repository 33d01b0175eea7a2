package adapters

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Placeholder for MessageSelectionCoroutine, which is not in the tree: the coroutine
 * ClickDispatcher(1) launches once a received message is expanded. Its work is not known from
 * that caller, so this one does nothing. It is a placeholder that no screen creates: no line of
 * the source tree describes its screen.
 */
class MessageSelectionCoroutine(
    val holder: MessagesAdapter.ReceivedMessageViewHolder,
    val completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {}
}
