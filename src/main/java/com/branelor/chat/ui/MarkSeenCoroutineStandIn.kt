package com.branelor.chat.ui

import adapters.MessagesAdapter
import kotlinx.coroutines.CoroutineScope

/**
 * Placeholder for MarkSeenCoroutine, which the app does not have: the coroutine
 * RecipientAndMessageClickListener (sent message) launches once a sent message shows its time. Its
 * work is not known from that caller, so this one does nothing; nothing reaches it while the sent
 * rows' taps go through the view model. No screen creates one.
 */
class MarkSeenCoroutine(
    val holder: MessagesAdapter.SentMessageViewHolder,
    val adapter: MessagesAdapter
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {}
}
