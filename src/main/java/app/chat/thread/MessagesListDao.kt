package app.chat.thread

import app.chat.entities.ChatThreadEntity
import app.chat.entities.ChatThreadUserCrossRef
import app.chat.entities.UserEntity
import chat.dto.MessageDTO

/**
 * The cached thread list: threads with their users, unread counts and last messages. Inserting a
 * row with a stored key replaces it.
 */
class MessagesListDao(private val cache: ChatCache) {

    suspend fun resetUnreadCount(chatThreadId: String) {
        cache.transaction { threads[chatThreadId]?.let { threads[chatThreadId] = it.copy(unreadCount = 0) } }
    }

    /** Puts a message that arrived on the class channel as its thread's last message. */
    suspend fun updateLastMessage(message: MessageDTO) {
        val chatThreadId = message.chatThreadId ?: return
        cache.transaction {
            threads[chatThreadId]?.let {
                threads[chatThreadId] = it.copy(
                    lastMessage = message.content.orEmpty(),
                    lastMessageCreatedAt = message.createdAt.orEmpty()
                )
            }
        }
    }

    suspend fun insertChatThreads(threads: List<ChatThreadEntity>, users: List<UserEntity>) {
        cache.transaction {
            threads.forEach { this.threads[it.id] = it }
            users.forEach { this.users[it.id] = it }
        }
    }

    suspend fun insertChatThreadUsers(crossRefs: List<ChatThreadUserCrossRef>) {
        cache.transaction { crossRefs.forEach { threadUsers[it.chatThreadId to it.userId] = it } }
    }
}
