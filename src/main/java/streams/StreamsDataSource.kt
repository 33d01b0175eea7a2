package streams

import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import app.common.Resource
import kotlinx.coroutines.runBlocking
import java.util.concurrent.Executor
import models.StreamUI

/**
 * Pages of the stream of [listType], numbered from 1. Loads run on the paging executor, so each
 * waits for its page. A failed load keeps itself in [retry] until it is run again.
 */
class StreamsDataSource(
    private val repository: StreamsRepository,
    private val listType: StreamListType
) : PageKeyedDataSource<Int, StreamUI>() {

    @Volatile
    var retry: (() -> Unit)? = null

    private fun load(page: Int, pageSize: Int, onFailure: () -> Unit): StreamsResponse? {
        val result = runBlocking { repository.getStreams(listType, page, pageSize) }
        if (result !is Resource.Success) {
            retry = onFailure
            return null
        }
        retry = null
        return result.data
    }

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, StreamUI>) {
        val data = load(1, params.requestedLoadSize) { loadInitial(params, callback) } ?: return
        callback.onResult(data.streams.map { it.toStreamUI() }, null, data.nextPage)
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, StreamUI>) {
        val data = load(params.key, params.requestedLoadSize) { loadAfter(params, callback) } ?: return
        callback.onResult(data.streams.map { it.toStreamUI() }, data.nextPage)
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, StreamUI>) = Unit
}

/** Builds the stream's sources; [invalidate] reloads the list, for [listType] as it is then. */
class StreamsDataSourceFactory(
    private val repository: StreamsRepository,
    var listType: StreamListType,
    private val retryExecutor: Executor
) : DataSource.Factory<Int, StreamUI>() {

    private var latest: StreamsDataSource? = null

    override fun create(): DataSource<Int, StreamUI> =
        StreamsDataSource(repository, listType).also { latest = it }

    fun invalidate() {
        latest?.invalidate()
    }

    /** Runs the failed load of the current source again, if there is one, on [retryExecutor]. */
    fun retry() {
        latest?.retry?.let { retryExecutor.execute(it) }
    }
}
