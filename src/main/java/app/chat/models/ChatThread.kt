/*
 * Describes one chat thread with its class context, participants, unread and flagged counts, and
 * last message; every field has a default, so ChatThread() builds with no arguments.
 */
package app.chat.models

import app.chat.Participant
import com.branelor.chat.message_thread.provider.domain.models.Message

/**
 * With its defaults, a thread is unread with zero counts, keeps attachmentCount as a string, and
 * starts lastMessageSent as Message(status = 3).
 */
data class ChatThread(
    val id: String = "",
    val termId: String = "",
    val classId: String = "",
    val channel: String = "",
    val title: String = "",
    val attachmentCount: String = "",
    val lastMessageSent: Message = Message(status = 3),
    val participants: List<Participant> = emptyList(),
    val unreadMessages: Boolean = true,
    val unreadMessagesCount: Int = 0,
    val totalParticipants: Int = 0,
    val flaggedMessageCount: Int = 0,
    val createdBy: String = "",
    val threadType: String = "",
    val className: String = "",
    val sectionId: String = "",
    val createdAt: String = "",
    val updatedAt: String = ""
)
