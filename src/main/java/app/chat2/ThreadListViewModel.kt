/*
 * View model for the chat thread list. Its init block sets up a boundary callback and refreshes
 * threads in the background when logged in. It then maps the stored chat list to ChatUI items,
 * wraps them in paged LiveData inside pager, and logs a view event. Clicking a thread marks it
 * read and navigates with OpenThreadAction, and onCleared closes the presence subscriptions.
 * Kotlin initializes properties and init blocks in textual order, so pager is assigned before the
 * properties declared after init read it.
 */
package app.chat2

import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import app.utils.toLiveData
import app.coreui.NavigationViewModel as BaseViewModel
import app.chat.analytics.ChatAnalytics
import app.chat.paging.ThreadBoundaryCallback
import app.chat3.ChatListMapFunction
import app.chat3.ChatUI
import app.chat3.ChatUiMapper
import app.chat3.ThreadRepository
import app.common.FlagManager
import app.paging.Listing
import app.classes.ClassesRepository
import com.branelor.chat.message_thread.provider.repository.remote.models.MercurySubscriptionDisconnectCommand
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import timber.log.Timber

class ThreadListViewModel(val chatRepository: ThreadRepository, private val threadMapper: ChatUiMapper, classesRepository : ClassesRepository, private val flagManager: FlagManager, analytics : ChatAnalytics) : BaseViewModel() {

    /**
     * Emits only once a selected class has a non-empty id.
     */
    val classes = classesRepository.selectedClass
        .filter { it.data.id.isNotEmpty() }
        .asLiveData()
    val pager: Listing<ChatUI>

    init {
        val boundaryCallback = ThreadBoundaryCallback(chatRepository, viewModelScope)

        if (chatRepository.authManager.isLoggedIn.value) {
            viewModelScope.launch(Dispatchers.IO) {
                chatRepository.refreshThreads()
            }
        }

        // Database rows pass through ChatListMapFunction and then the thread mapper to become
        // ChatUI items.
        val chatList = chatRepository.database.getChatList(chatRepository.classId).map(ChatListMapFunction(chatRepository))
        val threads = chatList.map { threadMapper.convert(it) }

        // Pages hold 20 items, prefetch starts within 20 items of either edge, the first load asks
        // for 60, and unloaded rows appear as placeholders.
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setPageSize(20)
            .setPrefetchDistance(20)
            .setInitialLoadSizeHint(20 * 3)
            .build()
        val pagedList = threads.toLiveData(config, boundaryCallback = boundaryCallback)

        // The refresh lambda invalidates the current data source so paging builds a fresh list;
        // the last lambda does nothing.
        pager = Listing(
            pagedList, boundaryCallback.networkState, boundaryCallback.loadState,
            { pagedList.value?.dataSource?.invalidate() }, {}
        )

        val params = ChatAnalytics.ViewMessagesSectionParams(classesRepository.selectedClass.value.data.classId)
        analytics.analytics.logEvent(
            "ViewMessagesSection",
            mapOf("ClassId" to params.classId, "ProductSection" to params.productSection)
        )
    }

    /**
     * These read pager, so moving them above the init block would fail to compile.
     */
    val messages = pager.pagedList
    val loadState = pager.loadState
    val networkState = pager.networkState

    fun onThreadClicked(item: ChatUI) {
        // Marking as read is not awaited, so navigation happens at once.
        viewModelScope.launch(Dispatchers.IO) {
            chatRepository.markChatThreadAsRead(item.id)
        }
        val thread = threadMapper.mapChatUIToThreadUI(item)
        navigate(OpenThreadAction(thread))

    }

    override fun onCleared() {
        // Sends a disconnect command on every open subscription and drops it; the first failure stops the loop.
        try {
            chatRepository.connections.map { (threadId, connectionId) ->
                chatRepository.presence[threadId]
                    ?.send(Gson().toJson(MercurySubscriptionDisconnectCommand(chatId = connectionId)).replace("\\\\n", ""))
                chatRepository.presence.remove(threadId)
            }
        } catch (e: Exception) {
            Timber.e("Error Ocurred : ${e.message}")
        }
    }

    fun refreshMessages() {
        // Unlike the refresh in init, this runs on viewModelScope's default main dispatcher.
        viewModelScope.launch {
            chatRepository.refreshThreads()
        }
    }
}
