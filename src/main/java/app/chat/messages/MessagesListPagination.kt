/*
 * Acts as a paging boundary callback that loads chat pages from ThreadRepository when the list is
 * empty or reaches its end. Each load collects the repository's resource flow. initialState
 * follows every emission, while afterState changes only on a refresh or when a narrower condition
 * holds. On success the callback saves the chats and the next page token, and it starts a
 * background load for each chat thread.
 */
package app.chat.messages

import app.chat.ChatList
import app.chat3.ChatUI
import chats.ThreadRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.common.Resource

class MessagesListPagination(
    private val repository: ThreadRepository,
    private val scope: CoroutineScope
) : PagedList.BoundaryCallback<ChatUI>() {
    private val initialStateLiveData: MutableLiveData<Resource<Any>> =
        MutableLiveData(Resource.SendingState(Any()))
    private val afterStateLiveData: MutableLiveData<Resource<Any>> =
        MutableLiveData(Resource.SendingState(Any()))
    val initialState: LiveData<Resource<Any>> = initialStateLiveData
    val afterState: LiveData<Resource<Any>> = afterStateLiveData

    init {
        class RetryAction : () -> Unit {
            override fun invoke() {
                if (repository.retryState.isRetryEnabled().value) {
                    repository.retryHandler.retry(repository.lastRequest())
                }
            }
        }
        RetryAction()
    }

    /**
     * Reaching the end appends the next page, so loadData runs without refresh.
     */
    override fun onItemAtEnd(itemAtEnd: ChatUI) {
        scope.launch {
            loadData(false)
        }
    }

    /**
     * An empty list triggers a refresh load, and a refresh also lets afterState be overwritten.
     */
    override fun onZeroItemsLoaded() {
        scope.launch {
            loadData(true)
        }
    }

    private suspend fun loadData(refresh: Boolean) {
        val currentChatId = repository.getCurrentChatId().value
        with(repository.loadChats(currentChatId, refresh)) {
            // collectLatest cancels the handling of an older emission when a newer one arrives.
            collectLatest { resource ->
                manageResource(resource, refresh)
            }
        }
    }

    private suspend fun <T> manageResource(
        resource: Resource<T>,
        refresh: Boolean
    ) {
        when (resource) {
            is Resource.Success -> {
                // Success data must be a ChatList, and any other data makes this cast throw
                // ClassCastException.
                val chatList = resource.data as ChatList
                val chatIds = mutableListOf<String?>()
                chatList.chatThreads.forEach { chatThreadsItem ->
                    chatIds.add(chatThreadsItem.id)
                }
                val jobs = mutableListOf<Job>()
                jobs.addAll(
                    chatIds.map { chatId ->
                        scope.launch {
                            repository.loadChatThread(chatId, scope)
                        }
                    }
                )
                repository.saveChats(chatList.chatThreads)
                repository.setNextPageToken(chatList.nextPageToken)
                val success = Resource.Success(Any())
                // LiveData.value may only be set on the main thread, so scope must dispatch there.
                initialStateLiveData.value = success

                // Once afterState is Success, a non-refresh success leaves it alone, while a
                // refresh always overwrites it.
                if (afterState.value !is Resource.Success || refresh) {
                    afterStateLiveData.value = success
                }
            }
            is Resource.Error -> {
                val error = Resource.Error(Any(), resource.message ?: "", resource.code)
                initialStateLiveData.value = error

                if (afterStateLiveData.value == null || refresh) {
                    afterStateLiveData.value = error
                }
            }
            else -> {
                val sending = Resource.SendingState(Any())
                initialStateLiveData.value = sending
                if (afterState.value == null || refresh) {
                    afterStateLiveData.value = sending
                }
            }
        }
    }
}
