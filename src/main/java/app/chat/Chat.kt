/*
 * Holds one chat thread's summary: term, class and channel, participants, last message, and unread
 * and flag counts.
 */
package app.chat

import com.branelor.chat.message_thread.provider.repository.remote.models.FlagDetailsDTO

/**
 * Only isFlagged and wards lack defaults, so callers must pass them; nullable flagDetails defaults
 * to FlagDetailsDTO() rather than null.
 */
data class Chat(
    val id: String = "",
    val termId: String = "",
    val classId: String = "",
    val channel: String = "",
    val title: String = "",
    val attachmentCount: String = "",
    val lastMessageSent: String = "",
    val participants: List<Participant> = emptyList(),
    val lastMessageSentAt: String = "",
    val unreadMessages: Boolean = true,
    val unreadMessagesCount: Int = 0,
    val totalParticipants: Int = 0,
    val flaggedMessageCount: Int = 0,
    val isFlagged: Boolean,
    val flagDetails: FlagDetailsDTO? = FlagDetailsDTO(),
    val wards: List<String>,
    val sentBy: String = "",
    val threadType: String = ""
)
