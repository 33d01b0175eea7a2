package app.chat.thread

import androidx.paging.DataSource
import androidx.paging.PositionalDataSource
import app.chat.entities.ChatThreadEntity
import app.chat.entities.ChatThreadUserCrossRef
import app.chat.entities.MessageEntity
import app.chat.entities.UserEntity

/**
 * The chat's local cache, kept in memory and shared by [MessagesThreadDao] and [MessagesListDao]:
 * threads, users, the links between them, and messages. Paged message lists read a snapshot and
 * reload whenever the messages change.
 */
class ChatCache {
    val threads = LinkedHashMap<String, ChatThreadEntity>()
    val users = LinkedHashMap<String, UserEntity>()
    val threadUsers = LinkedHashMap<Pair<String, String>, ChatThreadUserCrossRef>()
    val messages = LinkedHashMap<String, MessageEntity>()
    private val openSources = mutableListOf<DataSource<*, *>>()

    /** Runs [block] under the cache's lock. */
    fun <T> transaction(block: ChatCache.() -> T): T = synchronized(this) { block() }

    /** Tells the open paged lists that the messages changed. */
    fun messagesChanged() {
        val sources = synchronized(this) { openSources.toList().also { openSources.clear() } }
        sources.forEach { it.invalidate() }
    }

    /** A paged list source over the messages [query] picks, read when the list (re)loads. */
    fun pagedMessages(query: ChatCache.() -> List<MessageEntity>): DataSource.Factory<Int, MessageEntity> =
        object : DataSource.Factory<Int, MessageEntity>() {
            override fun create(): DataSource<Int, MessageEntity> = transaction {
                SnapshotSource(query()).also { openSources.add(it) }
            }
        }

    private class SnapshotSource(private val items: List<MessageEntity>) : PositionalDataSource<MessageEntity>() {
        override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<MessageEntity>) {
            val position = computeInitialLoadPosition(params, items.size)
            val size = computeInitialLoadSize(params, position, items.size)
            callback.onResult(items.subList(position, position + size), position, items.size)
        }

        override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<MessageEntity>) {
            val end = minOf(items.size, params.startPosition + params.loadSize)
            callback.onResult(items.subList(params.startPosition, end))
        }
    }
}
