/*
 * Pages a thread's attachments forward for a PageKeyedDataSource. loadInitial and loadAfter both
 * go through load, which launches on the given scope, posts the fetch result to resourceState and,
 * on success, hands the items and next token to the paging callback. refreshState tracks only the
 * first page.
 */
package app.chat2

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.attachments.AttachmentItem
import app.chat.thread.MessagesThreadRepository
import app.common.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** A thread attachment as the attachments screen's states carry it. */
typealias AttachmentUI = AttachmentItem

/** Where the first page of a paged list stands. */
enum class RefreshState { Loading, Loaded, Failed }

/**
 * The attachments of thread [chatThreadId], page by page from the chat API; the page tokens are
 * the keys. A failed page can be asked again with [retry].
 */
class MessagesDataSource(
    private val repository: MessagesThreadRepository,
    private val chatThreadId: String,
    private val scope: CoroutineScope
) : PageKeyedDataSource<String, AttachmentItem>() {
    val resourceState = MutableLiveData<Resource<List<AttachmentUI>>>()
    val refreshState = MutableLiveData<RefreshState>()
    var retry: (() -> Unit)? = null

    override fun loadInitial(params: LoadInitialParams<String>, callback: LoadInitialCallback<String, AttachmentItem>) {
        refreshState.postValue(RefreshState.Loading)
        load(null) { items, next ->
            callback.onResult(items, null, next)
            refreshState.postValue(RefreshState.Loaded)
        }
    }

    override fun loadAfter(params: LoadParams<String>, callback: LoadCallback<String, AttachmentItem>) =
        load(params.key) { items, next -> callback.onResult(items, next) }

    /**
     * Nothing loads backward: loadInitial passes null as the previous key.
     */
    override fun loadBefore(params: LoadParams<String>, callback: LoadCallback<String, AttachmentItem>) = Unit

    private fun load(pageToken: String?, onLoaded: (List<AttachmentItem>, String?) -> Unit) {
        scope.launch {
            resourceState.postValue(Resource.Loading())
            when (val page = repository.fetchAttachments(chatThreadId, pageToken)) {
                is Resource.Success -> {
                    retry = null
                    // A success without data counts as an empty last page. An empty next token
                    // becomes null below, which tells paging no page follows: for example, token
                    // "" gives null, so loadAfter is not called again.
                    val (items, next) = page.data ?: (emptyList<AttachmentItem>() to "")
                    resourceState.postValue(Resource.Success(items))
                    onLoaded(items, next.ifEmpty { null })
                }
                else -> {
                    // Captures the same token and callback, so calling retry repeats exactly the
                    // failed request; a later success clears it.
                    retry = { load(pageToken, onLoaded) }
                    resourceState.postValue(Resource.Error(error = (page as? Resource.Error)?.message))
                    // Only a first-page failure marks the refresh as Failed; later pages report
                    // errors through resourceState alone.
                    if (pageToken == null) refreshState.postValue(RefreshState.Failed)
                }
            }
        }
    }
}
