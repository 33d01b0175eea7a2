package app.chat.thread

import androidx.paging.DataSource
import app.chat.entities.ChatThreadEntity
import app.chat.entities.ChatThreadUserCrossRef
import app.chat.entities.UserEntity
import chat.dto.MessageDTO

/**
 * The cached thread list: threads with their users, unread counts and last messages. Inserting a
 * row with a stored key replaces it.
 */
class MessagesListDao(private val cache: ChatCache) {
    private val mapper = MessageMapper()

    suspend fun resetUnreadCount(chatThreadId: String) {
        cache.transaction { threads[chatThreadId]?.let { threads[chatThreadId] = it.copy(unreadCount = 0) } }
        cache.messagesChanged()
    }

    /** The class's threads, the most recent message first. */
    fun getChatList(classId: String): DataSource.Factory<Int, ChatThreadEntity> =
        cache.paged { threads.values.filter { it.classId == classId }.sortedByDescending { it.lastMessageCreatedAt } }

    /** The users of the thread, in the order they were linked. */
    fun getThreadUsers(chatThreadId: String): List<UserEntity> =
        cache.transaction { threadUsers.keys.filter { it.first == chatThreadId }.mapNotNull { users[it.second] } }

    /**
     * Puts a message that arrived on the class channel as its thread's last message, and among the
     * thread's messages, so an open thread shows it.
     */
    suspend fun updateLastMessage(message: MessageDTO) {
        val chatThreadId = message.chatThreadId ?: return
        cache.transaction {
            threads[chatThreadId]?.let {
                threads[chatThreadId] = it.copy(
                    lastMessage = message.content.orEmpty(),
                    lastMessageCreatedAt = message.createdAt.orEmpty()
                )
            }
            if (!message.id.isNullOrEmpty()) messages[message.id] = mapper.toMessageEntity(mapper.toMessage(message))
        }
        cache.messagesChanged()
    }

    suspend fun insertChatThreads(threads: List<ChatThreadEntity>, users: List<UserEntity>) {
        cache.transaction {
            threads.forEach { this.threads[it.id] = it }
            users.forEach { this.users[it.id] = it }
        }
        cache.messagesChanged()
    }

    suspend fun insertChatThreadUsers(crossRefs: List<ChatThreadUserCrossRef>) {
        cache.transaction { crossRefs.forEach { threadUsers[it.chatThreadId to it.userId] = it } }
        cache.messagesChanged()
    }
}
