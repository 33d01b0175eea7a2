package app.chat.paging

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import app.chat3.ChatUI
import app.chat3.ThreadRepository
import app.common.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Reads threads from the chat API when the cached list is empty (the first page) or scrolled to
 * its end (the next page). networkState follows every load, loadState the first one.
 */
class ThreadBoundaryCallback(
    private val repository: ThreadRepository,
    private val scope: CoroutineScope
) : PagedList.BoundaryCallback<ChatUI>() {
    private val mutableNetworkState = MutableLiveData<Resource<Any?>>()
    private val mutableLoadState = MutableLiveData<Resource<Any?>>()
    val networkState: LiveData<Resource<Any?>> = mutableNetworkState
    val loadState: LiveData<Resource<Any?>> = mutableLoadState

    override fun onZeroItemsLoaded() {
        scope.launch {
            mutableLoadState.value = Resource.Loading()
            repository.refreshThreads().also {
                mutableNetworkState.value = it
                mutableLoadState.value = it
            }
        }
    }

    override fun onItemAtEndLoaded(itemAtEnd: ChatUI) {
        scope.launch { mutableNetworkState.value = repository.loadNextPage() }
    }
}
