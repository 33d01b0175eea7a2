/*
 * Turns each cached thread row into the thread list's Chat as the paged list maps it. It reads the
 * thread's linked users from the cache through the repository's database to fill the participant,
 * count and ward fields.
 */
package app.chat3

import androidx.arch.core.util.Function
import app.chat.Chat
import app.chat.Participant
import app.chat.entities.ChatThreadEntity

/**
 * Maps a cached thread to the thread list's Chat, with the users linked to it as participants
 * (a guardian's wards split at the commas).
 */
class ChatListMapFunction(private val repository: ThreadRepository) : Function<ChatThreadEntity, Chat> {
    override fun apply(thread: ChatThreadEntity): Chat {
        // Each mapped thread runs its own cache transaction for its users.
        val users = repository.database.getThreadUsers(thread.id)
        // Ward strings are split, trimmed and stripped of blanks across all users: "Ann, Bo" and
        // ",Cy" give Ann, Bo and Cy. Any unread count above zero marks the thread unread.
        return Chat(
            id = thread.id,
            termId = thread.termId,
            classId = thread.classId,
            title = thread.title,
            attachmentCount = thread.attachmentCount.toString(),
            lastMessageSent = thread.lastMessage,
            participants = users.map {
                Participant(it.id, it.userId, it.firstName, it.lastName, it.avatarUrl, it.email, it.participantType, wards = it.wards)
            },
            lastMessageSentAt = thread.lastMessageCreatedAt,
            unreadMessages = thread.unreadCount > 0,
            unreadMessagesCount = thread.unreadCount,
            totalParticipants = users.size,
            flaggedMessageCount = thread.flaggedMessageCount,
            isFlagged = thread.isFlagged,
            wards = users.flatMap { it.wards.split(",") }.map { it.trim() }.filter { it.isNotEmpty() }
        )
    }
}
