package paging

import androidx.paging.PageKeyedDataSource

/**
 * One generation of a list's pages, numbered from 1, each read by [load] (page, page size) on the
 * paging executor. A page shorter than asked for is the last; a failed load (null) leaves the list
 * as it is.
 */
class NumberedPages<T : Any>(private val load: (page: Int, pageSize: Int) -> List<T>?) : PageKeyedDataSource<Int, T>() {
    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, T>) {
        val items = load(1, params.requestedLoadSize) ?: return
        callback.onResult(items, null, if (items.size < params.requestedLoadSize) null else 2)
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, T>) {
        val items = load(params.key, params.requestedLoadSize) ?: return
        callback.onResult(items, if (items.size < params.requestedLoadSize) null else params.key + 1)
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, T>) = Unit
}
