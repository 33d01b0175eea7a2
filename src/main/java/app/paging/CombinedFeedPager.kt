package app.paging

import androidx.lifecycle.LiveData
import androidx.paging.PagedList

/**
 * A paged list with the states of its loads and the actions that reload it, as
 * CombinedFeedViewModel builds it.
 */
class CombinedFeedPager<T>(
    val pagedList: LiveData<PagedList<T>>,
    val networkState: LiveData<out Any?>,
    val refreshState: LiveData<out Any?>,
    private val invalidateAction: () -> Unit,
    private val refreshAction: () -> Unit,
    private val retryAction: () -> Unit
) {
    fun invalidate() = invalidateAction()

    fun refresh() = refreshAction()

    fun retry() = retryAction()
}
