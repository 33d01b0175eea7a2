package app.paging

import androidx.lifecycle.LiveData
import androidx.paging.PagedList

/**
 * A paged list with the states of its loads and the actions that reload it.
 */
data class Listing<T>(
    val pagedList: LiveData<PagedList<T>>,
    val networkState: LiveData<out Any?>,
    val loadState: LiveData<out Any?>,
    val refresh: () -> Unit,
    val retry: () -> Unit,
    val clear: () -> Unit = {}
)
