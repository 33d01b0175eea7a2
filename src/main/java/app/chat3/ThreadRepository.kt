package app.chat3

import app.auth.AuthRepository
import app.chat.api.ChatThreadsApi
import app.chat.thread.MessageMapper
import app.chat.thread.MessagesListDao
import app.chat.thread.MessagesThreadRepository
import app.chat.thread.SocketConnection
import app.classes.ClassesRepository
import app.common.Resource
import chat.dto.ChatThreadRequestDto
import network.ApiResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import q3.getNetworkResource

/**
 * The selected class's chat threads: pages of them read from the chat API into the local cache
 * ([database]), which the thread list pages from, and a thread marked as read.
 */
class ThreadRepository(
    private val api: ChatThreadsApi,
    private val mapper: MessageMapper,
    val database: MessagesListDao,
    private val threadRepository: MessagesThreadRepository,
    authRepository: AuthRepository,
    private val classesRepository: ClassesRepository
) {
    val authManager = AuthManager(authRepository)

    /** The open presence sockets by thread id, and the connection id each subscribed with. */
    val presence: MutableMap<String, SocketConnection> = hashMapOf()
    val connections: MutableMap<String, String> = hashMapOf()

    /** The selected class, whose threads are listed. */
    val classId: String get() = classesRepository.selectedClass.value.data.id

    private var nextPageToken: String? = null

    /** Reads the first page of the class's threads again. */
    suspend fun refreshThreads(): Resource<Any?> = loadThreads(null)

    /** Reads the page after the last one read; nothing is left after an empty token. */
    suspend fun loadNextPage(): Resource<Any?> =
        nextPageToken?.takeIf { it.isNotEmpty() }?.let { loadThreads(it) } ?: Resource.Success(null)

    private suspend fun loadThreads(pageToken: String?): Resource<Any?> {
        return when (val result = getNetworkResource { api.fetchChatThreads(classId, pageToken, PAGE_SIZE) }) {
            is ApiResponse.Success -> {
                result.body?.chatThreads.orEmpty().forEach { threadRepository.saveChatThread(mapper.toChatThread(it)) }
                nextPageToken = result.body?.nextPageToken.orEmpty()
                Resource.Success(null)
            }
            is ApiResponse.HttpError -> Resource.Error(null, error = result.message, code = result.code() ?: 0)
            is ApiResponse.UnknownError -> Resource.Error(null, error = result.message)
        }
    }

    /** The thread's unread count is cleared here once the API has marked it as read. */
    suspend fun markChatThreadAsRead(threadId: String) {
        val result = getNetworkResource { api.markChatThreadAsRead(ChatThreadRequestDto(threadId)) }
        if (result is ApiResponse.Success) database.resetUnreadCount(threadId)
    }

    /** Whether the rooms user is logged in, from the login state. */
    class AuthManager(authRepository: AuthRepository) {
        val isLoggedIn: StateFlow<Boolean> = authRepository.sessionFlow
            .map { it is Resource.Success && it.data == true }
            .stateIn(CoroutineScope(Dispatchers.Unconfined + SupervisorJob()), SharingStarted.Eagerly, false)
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
