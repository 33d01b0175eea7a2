package app.chat.thread

import androidx.paging.DataSource
import app.chat.entities.MessageEntity
import app.chat.entities.UserEntity

/**
 * The messages of the cached threads and their senders. Inserting a message or a user with a
 * stored id replaces it.
 */
class MessagesThreadDao(private val cache: ChatCache) {

    /** Throws NoSuchElementException when no message has [id]. */
    suspend fun getById(id: String): MessageEntity = cache.transaction { messages.getValue(id) }

    /** Returns the message's row number, counted from 1 in insertion order. */
    suspend fun insert(message: MessageEntity): Long {
        val rowId = cache.transaction {
            messages[message.id] = message
            messages.keys.indexOf(message.id) + 1L
        }
        cache.messagesChanged()
        return rowId
    }

    suspend fun insertAll(messages: List<MessageEntity>) {
        cache.transaction { messages.forEach { this.messages[it.id] = it } }
        cache.messagesChanged()
    }

    suspend fun insertUser(user: UserEntity) {
        cache.transaction { users[user.id] = user }
    }

    suspend fun insertUsers(users: List<UserEntity>) {
        cache.transaction { users.forEach { this.users[it.id] = it } }
    }

    /** Only an existing link of the user to the thread is updated. */
    suspend fun updateLastReadMessage(chatThreadId: String, lastReadMessage: String, userId: String) {
        cache.transaction {
            threadUsers[chatThreadId to userId]?.let {
                threadUsers[chatThreadId to userId] = it.copy(lastReadMessage = lastReadMessage)
            }
        }
    }

    suspend fun updateFlagged(id: String, isFlagged: Boolean) {
        cache.transaction { messages[id]?.let { messages[id] = it.copy(isFlagged = isFlagged) } }
        cache.messagesChanged()
    }

    /** Deletes the cached messages of the thread. */
    suspend fun delete(chatThreadId: String) {
        cache.transaction { messages.values.removeAll { it.chatThreadId == chatThreadId } }
        cache.messagesChanged()
    }

    /** Deletes the cached message. */
    suspend fun delete(message: MessageEntity) {
        cache.transaction { messages.remove(message.id) }
        cache.messagesChanged()
    }

    /** The thread's messages, newest first. */
    fun loadMessages(chatThreadId: String): DataSource.Factory<Int, MessageEntity> =
        cache.pagedMessages {
            messages.values.filter { it.chatThreadId == chatThreadId }.sortedByDescending { it.createdAt }
        }
}
