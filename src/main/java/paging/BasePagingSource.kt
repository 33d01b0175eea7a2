package paging

import androidx.paging.PageKeyedDataSource
import app.common.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * A page-keyed source whose pages come from [fetchPage] as a Resource of [D], turned into items
 * by [toItems]. Pages are numbered from 1; a key of 0 or less from [nextKey] or [prevKey] means
 * there is no such page. Loads run on the paging executor, so each waits for its page.
 */
abstract class BasePagingSource<T : Any, D : Any> : PageKeyedDataSource<Int, T>() {

    abstract fun fetchPage(pageSize: Int, page: Int): Flow<Resource<D>>

    abstract fun toItems(data: D): List<T>

    abstract fun nextKey(data: D): Int

    abstract fun prevKey(data: D): Int

    /** The first Success or Error of the page; its data, or null when there is none. */
    private fun load(pageSize: Int, page: Int): D? = runBlocking {
        fetchPage(pageSize, page).first { it is Resource.Success || it is Resource.Error }.data
    }

    private fun Int.orNone(): Int? = takeIf { it > 0 }

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, T>) {
        val data = load(params.requestedLoadSize, 1)
        if (data == null) {
            callback.onResult(emptyList(), null, null)
        } else {
            callback.onResult(toItems(data), prevKey(data).orNone(), nextKey(data).orNone())
        }
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, T>) {
        val data = load(params.requestedLoadSize, params.key)
        callback.onResult(data?.let { toItems(it) } ?: emptyList(), data?.let { nextKey(it).orNone() })
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, T>) {
        val data = load(params.requestedLoadSize, params.key)
        callback.onResult(data?.let { toItems(it) } ?: emptyList(), data?.let { prevKey(it).orNone() })
    }
}
