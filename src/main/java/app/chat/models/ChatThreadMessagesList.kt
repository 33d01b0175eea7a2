/*
 * Holds one page of messages with tokens for the next and previous pages, the overall totals, and
 * the participants.
 */
package app.chat.models

import app.chat.Participant
import com.branelor.chat.message_thread.provider.domain.models.Message

data class ChatThreadMessagesList(
    val messages: List<Message> = emptyList(),
    val nextPageToken: String = "",
    val previousPageToken: String = "",
    val totalCount: Int = 0,
    val totalPages: Int = 1,
    val participants: List<Participant> = emptyList()
)
