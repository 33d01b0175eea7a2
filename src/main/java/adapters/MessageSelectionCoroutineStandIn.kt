package adapters

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * TEMPORARY stand-in for MessageSelectionCoroutine, which is not in the tree: the coroutine
 * y3/ClickDispatcher(1) launches once a received message is expanded. Its work is not known from
 * that caller, so this one does nothing.
 * Drop this file from build/sources/y3.txt (and delete it) when the real one is written.
 */
class MessageSelectionCoroutine(
    val holder: MessagesAdapter.ReceivedMessageViewHolder,
    val completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {}
}
