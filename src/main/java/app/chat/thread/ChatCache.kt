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

    /** Tells the open paged lists that the messages (or the threads) changed. */
    fun messagesChanged() {
        val sources = synchronized(this) { openSources.toList().also { openSources.clear() } }
        sources.forEach { it.invalidate() }
    }

    /** A paged list source over the messages [query] picks, read when the list (re)loads. */
    fun pagedMessages(query: ChatCache.() -> List<MessageEntity>): DataSource.Factory<Int, MessageEntity> = paged(query)

    /** A paged list source over the rows [query] picks (threads or messages), read when the list (re)loads. */
    fun <T : Any> paged(query: ChatCache.() -> List<T>): DataSource.Factory<Int, T> =
        object : DataSource.Factory<Int, T>() {
            override fun create(): DataSource<Int, T> = transaction {
                SnapshotSource(query()).also { openSources.add(it) }
            }
        }

    private class SnapshotSource<T : Any>(private val items: List<T>) : PositionalDataSource<T>() {
        override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<T>) {
            val position = computeInitialLoadPosition(params, items.size)
            val size = computeInitialLoadSize(params, position, items.size)
            callback.onResult(items.subList(position, position + size), position, items.size)
        }

        override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<T>) {
            val end = minOf(items.size, params.startPosition + params.loadSize)
            callback.onResult(items.subList(params.startPosition, end))
        }
    }
}
