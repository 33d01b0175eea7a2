package app.chat.messages

import androidx.paging.PagedList
import app.chat.thread.MessagesThreadRepository
import app.common.Resource
import com.branelor.chat.ui.models.MessageUI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Reads the thread's messages from the network page by page into the local cache when the paged
 * list runs out of them. [networkState] is the state of the last read.
 */
class MessagesBoundaryCallback(
    private val scope: CoroutineScope,
    private val repository: MessagesThreadRepository,
    private val chatThreadId: String
) : PagedList.BoundaryCallback<MessageUI>() {

    val networkState = MutableStateFlow<Resource<String>>(Resource.Idle())
    private var nextPageToken: String? = null

    override fun onZeroItemsLoaded() = loadNextPage()

    override fun onItemAtEndLoaded(itemAtEnd: MessageUI) = loadNextPage()

    // An empty token means the last page was read
    private fun loadNextPage() {
        if (nextPageToken == "" || networkState.value is Resource.Loading) return
        networkState.value = Resource.Loading()
        scope.launch {
            val result = repository.fetchMessages(chatThreadId, nextPageToken)
            if (result is Resource.Success) nextPageToken = result.data
            networkState.value = result
        }
    }
}
