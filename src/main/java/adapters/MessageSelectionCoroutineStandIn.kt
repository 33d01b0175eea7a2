package adapters

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Placeholder for MessageSelectionCoroutine, which the app does not have: the coroutine
 * ClickDispatcher(1) launches once a received message is expanded. Its work is not known from
 * that caller, so this one does nothing. No screen creates one.
 */
class MessageSelectionCoroutine(
    val holder: MessagesAdapter.ReceivedMessageViewHolder,
    val completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {}
}
