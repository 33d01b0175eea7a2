/*
 * Runs the chat-thread side of the app: it creates and finds threads over the chat API, caches
 * threads, messages, participants and users through the two DAOs, and listens to a live per-thread
 * socket subscription. Most network methods wrap the call in getNetworkResource and map each
 * ApiResponse case to Resource.Success or Resource.Error, with a missing HTTP code becoming 0.
 * Socket connections are kept per thread id and counted: listenToChatThreadChannel opens or reuses
 * one, handleMessageStatus adds or releases references, and stopSocket disconnects once the count
 * reaches zero. The connection map is only touched under the repository's own lock, while
 * background work runs in one repository-wide coroutine scope. State flows publish the last
 * delivered message, the thread info and the recipients, and shared preferences hold drafts.
 */
package app.chat.thread

import com.branelor.chat.message_thread.provider.domain.models.Message
import com.branelor.chat.message_thread.provider.repository.remote.models.MercurySubscriptionDisconnectCommand
import com.branelor.chat.message_thread.provider.repository.remote.models.SubscriptionInit
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.chat.models.ChatThread
import app.chat.models.MessageThread
import app.chat.models.ParticipantList
import app.chat.entities.MessageEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.chat.models.TranslatedMessageContent
import app.dispatchers.DispatchersProvider
import app.chat.MessagesThreadAPI
import app.chat.Participant
import chat.dto.CreateChatThreadDTO as CreateChatThreadDto
import chat.dto.CreateChatThreadRequestBodyDTO as CreateChatThreadRequestBodyDto
import chat.dto.FindChatThreadRequestBodyDTO as FindChatThreadRequestBodyDto
import chat.dto.MercuryResponseDTO as MercuryResponseDto
import chat.dto.MessageDTO as MessageDto
import app.chat.dto.MessageUpdateDto
import chat.dto.BodyDTO as BodyDto
import chat.dto.ChatThreadAssociationDTO as ChatThreadAssociationDto
import app.chat.entities.ChatThreadEntity
import app.chat.entities.ChatThreadUserCrossRef
import network.ApiResponse
import app.common.Resource
import q3.getNetworkResource
import app.rooms.RoomsInfoRepository
import app.auth.AuthRepository
import app.utils.isEqualTo
import app.utils.isNotNullOrEmpty
import app.utils.orFalse
import logging.AppLogger
import android.content.SharedPreferences
import java.util.UUID
import app.attachments.AttachmentItem

class MessagesThreadRepository(
    private val api: MessagesThreadAPI,
    private val mapper: MessageMapper,
    val messagesThreadDao: MessagesThreadDao,
    private val messagesListDao: MessagesListDao,
    private val webSocketFactory: WebSocketFactory,
    authRepository: AuthRepository,
    roomsInfoRepository: RoomsInfoRepository,
    private val dispatchersProvider: DispatchersProvider,
    private val sharedPreferences: SharedPreferences
) {
    init {
        val roomsInfo = roomsInfoRepository.roomsInfo.value
    }

    /**
     * Runs on the IO dispatcher; the SupervisorJob keeps one failing launched coroutine from
     * cancelling the scope or its sibling listeners.
     */
    private val coroutineScope =
        CoroutineScope(dispatchersProvider.io + SupervisorJob())
    private val socketConnections: HashMap<String, SocketConnection> = hashMapOf()

    /**
     * Written only by sendMessage after a successful send, and exposed read-only through
     * threadStateFlowView.
     */
    private val threadStateFlow: MutableStateFlow<MessageThread?> = MutableStateFlow(null)
    val threadStateFlowView: StateFlow<MessageThread?> = threadStateFlow
    /**
     * Read and written only by updateChatThreadState.
     */
    private val chatThreadInfoFlow: MutableStateFlow<MessageThread?> = MutableStateFlow(null)

    /** The mapper of messages to and from the cache. */
    val messageMapper: MessageMapper get() = mapper

    /**
     * Created once per repository, so every thread's "start" message and disconnect command carry
     * this same id.
     */
    private val chatThreadMercuryId = UUID.randomUUID()
    private val gson = Gson()

    /**
     * On success the thread info state is updated and the thread is cached before the result
     * returns, so an exception from saveChatThread reaches the caller instead of a Resource.
     */
    suspend fun createMessageThread(
        classId: String,
        participants: List<String>
    ): Resource<ChatThread> {
        return when (
            val result = getNetworkResource {
                api.createChatThread(
                    CreateChatThreadRequestBodyDto(
                        classId,
                        participants
                    )
                )
            }
        ) {
            is ApiResponse.Success -> {
                val thread = mapper.toChatThread(result.body)
                updateChatThreadState(thread.id, thread.termId)
                saveChatThread(thread)
                Resource.Success(thread)
            }
            is ApiResponse.HttpError -> Resource.Error(null, error = result.message, code = result.code() ?: 0)
            is ApiResponse.UnknownError -> Resource.Error(null, error = result.message)
        }
    }

    /**
     * Unlike createMessageThread, a found thread is neither cached nor written into the thread
     * info state.
     */
    suspend fun findMessageThread(
        termId: String,
        classId: String,
        participantIds: List<String>
    ): Resource<ChatThread> {
        return when (
            val result = getNetworkResource {
                api.findChatThread(
                    FindChatThreadRequestBodyDto(
                        termId,
                        classId,
                        participantIds
                    )
                )
            }
        ) {
            is ApiResponse.Success -> Resource.Success(
                mapper.toChatThread(result.body)
            )
            is ApiResponse.HttpError -> Resource.Error(null, error = result.message, code = result.code() ?: 0)
            is ApiResponse.UnknownError -> Resource.Error(null, error = result.message)
        }
    }

    /**
     * What happens for an id that is not cached depends on the DAO's getById and the mapper.
     */
    suspend fun getMessageById(id: String): Message =
        mapper.toMessage(
            messagesThreadDao.getById(id)
        )

    /**
     * The author is stored before the message, and the result is whatever the DAO's insert
     * returns.
     */
    suspend fun insertMessage(message: Message): Long {
        message.apply {
            messagesThreadDao.insertUser(
                mapper.toUser(createdBy, emptyList())
            )
        }

        return messagesThreadDao.insert(mapper.toMessageEntity(message))
    }

    /**
     * Messages go in one batch first; authors follow one call per message, so an author of several
     * messages is inserted repeatedly, and how repeats resolve is up to the DAO.
     */
    suspend fun insertMessages(messages: List<Message>) {
        messagesThreadDao.insertAll(
            messages.map {
                mapper.toMessageEntity(it)
            }
        )

        messages.forEach { message ->
            messagesThreadDao.insertUser(mapper.toUser(message.createdBy, emptyList()))
        }
    }

    suspend fun insertParticipants(participants: List<Participant>) {
        messagesThreadDao.insertUsers(
            participants.map {
                // Each participant is mapped with the whole list as its context.
                mapper.toUser(it, participants)
            }
        )
    }

    /**
     * Returns at once: the unread reset and the subscription run as two independent coroutines, so
     * neither waits for the other.
     */
    fun listenToChatThreadChannel(classId: String, chatThreadId: String, userId: String) {
        coroutineScope.launch {
            messagesListDao.resetUnreadCount(chatThreadId)
        }

        coroutineScope.launch {
            // Reuse the open connection of this thread, or subscribe to its channels
            // Checked and registered under the repository's lock, as stopSocket and
            // handleMessageStatus change the connections.
            val socketConnection = synchronized(this@MessagesThreadRepository) { if (socketConnections.containsKey(chatThreadId)) {
                socketConnections[chatThreadId] ?: return@launch
            } else {
                // Gson escapes "=" as a unicode sequence by default; both replace calls act on
                // doubly escaped forms in the serialized init frame.
                val initData = Gson().toJson(SubscriptionInit())
                    .replace("\\\\n", "")
                    .replace("\\\\u003d", "=")

                // The "start" message asks monitorIDs for five id and channel pairs: the thread id
                // on channels 1, 3, 8 and 6, and the class id on channel 2; the dispatch below
                // switches on these same numbers.
                val subscription = "{\n    \"id\": \"$chatThreadMercuryId\",\n    \"payload\": {\n" +
                    "        \"extensions\": {},\n" +
                    "        \"query\": \"subscription { monitorIDs( idPairs: [" +
                    "{id:\\\"$chatThreadId\\\", chan: 1}," +
                    "{id:\\\"$classId\\\", chan: 2}," +
                    "{id:\\\"$chatThreadId\\\", chan: 3}," +
                    "{id:\\\"$chatThreadId\\\", chan: 8}," +
                    "{id:\\\"$chatThreadId\\\", chan: 6}]) { id chan body dropped } }\",\n" +
                    "        \"variables\": {}\n    },\n    \"type\": \"start\"\n}"

                // Here this is the launching coroutine's scope. Registering before the lock is
                // released means a concurrent call for the same thread finds and reuses this
                // connection.
                webSocketFactory.create(this, listOf(initData, subscription)).also {
                    socketConnections[chatThreadId] = it
                }
            } }

            try {
                // A null channel ends the coroutine without listening; otherwise the loop runs
                // until the channel closes, and error events are logged and skipped without ending
                // it.
                socketConnection.channel?.consumeEach { event ->
                    val error = event.error
                    if (error != null) {
                        onError(error)
                        return@consumeEach
                    }

                    AppLogger.debug("Thread listener Incoming message: ${event.message?.text}")
                    try {
                        // Gson returns null for null or empty text, so such events are skipped.
                        val response = gson.fromJson(event.message?.text, MercuryResponseDto::class.java)
                            ?: return@consumeEach
                        val monitorIds = response.dataDTO?.monitorIDs

                        // A missing monitorIDs block or a channel number other than those
                        // subscribed to is ignored.
                        when (monitorIds?.chan) {
                            1 -> {
                                val body = monitorIds.body
                                // The body is stored as this user's last read value for the
                                // thread, in its own coroutine so the database write does not hold
                                // up the next event.
                                if (!body.isNullOrEmpty()) {
                                    coroutineScope.launch {
                                        messagesThreadDao.updateLastReadMessage(chatThreadId, body, userId)
                                    }
                                }
                            }
                            // The body is JSON whose payload is itself JSON of a message update,
                            // hence the two decodes; the flag update runs inline, so the next
                            // event waits for it.
                            3, 8 -> {
                                val messageUpdate = gson.fromJson(
                                    gson.fromJson(monitorIds.body, BodyDto::class.java).payload,
                                    MessageUpdateDto::class.java
                                )
                                updateMessageFlag(mapper.toUpdatedMessage(messageUpdate))
                            }
                            // Channel 6 is subscribed to, but its events are dropped.
                            6 -> Unit
                            // Channel 2 is the subscription on the class id rather than the thread
                            // id.
                            2 -> onClassMessageReceived(monitorIds.body)
                        }
                    } catch (e: Exception) {
                        AppLogger.error(e.toString())
                        AppLogger.debug("Collecting: ${event.message?.text}")
                    }
                }
            } catch (e: Exception) {
                // A failure of the channel itself ends listening, while the connection stays
                // registered in the map.
                onError(e)
            }
        }
    }

    private suspend fun updateMessageFlag(message: Message) {
        // Updates without an id are dropped.
        if (message.id.isNotNullOrEmpty()) {
            messagesThreadDao.updateFlagged(message.id, message.isFlagged)
        }
    }

    private fun onClassMessageReceived(body: String?) {
        // Decoded twice like channels 3 and 8; any decoding failure throws into the listener's
        // per-event catch.
        val messageDTO: MessageDto = gson.fromJson(
            gson.fromJson(body, BodyDto::class.java).payload,
            MessageDto::class.java
        )
        coroutineScope.launch {
            messagesListDao.updateLastMessage(messageDTO)
        }
    }

    private fun onError(error: Throwable?) {
        AppLogger.error("Error occurred : ${error?.message}")
    }

    /**
     * The thread row takes its preview from lastMessageSent and fills the remaining flags and
     * counters with false or 0; sectionId.toInt() throws for a non-numeric section id.
     */
    suspend fun saveChatThread(
        chatThread: ChatThread
    ) {
        val lastMessage = chatThread.lastMessageSent
        val chatThreadEntity = ChatThreadEntity(
            chatThread.id,
            chatThread.title,
            chatThread.classId,
            chatThread.className,
            chatThread.termId,
            chatThread.sectionId.toInt(),
            lastMessage.content,
            lastMessage.createdAt,
            false,
            0,
            chatThread.unreadMessagesCount,
            0,
            false,
            chatThread.participants.map { it.userId },
            chatThread.createdAt,
            chatThread.updatedAt
        )
        // Each participant is mapped with the whole participant list.
        val users = chatThread.participants.map {
            mapper.toUser(it, chatThread.participants)
        }

        messagesListDao.insertChatThreads(
            listOf(chatThreadEntity),
            users
        )

        // One cross reference links the thread to each participant's user row.
        messagesListDao.insertChatThreadUsers(
            users.map {
                ChatThreadUserCrossRef(chatThreadEntity.id, it.id)
            }
        )
    }

    /**
     * lastMessageReadAt picks one of the two mode strings sent with the message; attachments go as
     * their ids only.
     */
    suspend fun sendMessage(message: Message, lastMessageReadAt: Boolean): Resource<Any?> {
        return when (
            val resource = getNetworkResource {
                api.sendMessage(
                    message.chatThreadId,
                    CreateChatThreadDto(
                        message.chatThreadId,
                        message.messageAttachments.map { it.id },
                        message.content,
                        ChatThreadAssociationDto(
                            message.association.id,
                            message.association.type.name
                        ),
                        message.deliveryId,
                        if (lastMessageReadAt) "UPDATE_LAST_MESSAGE_READ_AT" else "IGNORE_LAST_MESSAGE_READ_AT"
                    )
                )
            }
        ) {
            is ApiResponse.Success -> Resource.Success(null).also {
                // The thread's state now carries the delivered message's delivery id, which the
                // message workers wait for.
                threadStateFlow.value = MessageThread(message.chatThreadId, "", message.deliveryId)
            }
            is ApiResponse.HttpError -> Resource.Error(null, error = resource.message, code = resource.code() ?: 0)
            is ApiResponse.UnknownError -> Resource.Error(null, error = resource.message)
        }
    }

    /**
     * The state is replaced only when id is non-empty and name matches the stored state's name;
     * the null fallbacks then turn a null name into "".
     */
    fun updateChatThreadState(id: String?, name: String?) {
        val state = chatThreadInfoFlow.value
        if (id.isNotNullOrEmpty() && name.isEqualTo(state?.name)) {
            chatThreadInfoFlow.value = MessageThread(
                id ?: "",
                name ?: ""
            )
        }
    }

    /**
     * Reference counting: each call releases one reference, and only the call that brings count to
     * zero disconnects. For example, with count 2 the first call leaves 1 and returns; the second
     * reaches 0, sends the disconnect, closes the socket and unregisters it.
     */
    @Synchronized
    fun stopSocket(chatThreadId: String) {
        val shouldStopSocket = socketConnections[chatThreadId]?.let {
            it.count--

            if (it.count == 0) {
                try {
                    // The disconnect command carries the same repository-wide id that was sent in
                    // the subscription's "start" message, and goes out before the socket closes.
                    it.send(
                        Gson().toJson(
                            MercurySubscriptionDisconnectCommand(
                                chatId = chatThreadMercuryId.toString()
                            )
                        ).replace("\\\\n", "")
                    )
                    // Close code 1000 is the WebSocket normal-closure code; clearing the
                    // references afterwards stops later sends on this connection from reaching the
                    // closed socket.
                    it.socket?.let { client ->
                        client.webSocket?.close(1000, null)
                        client.webSocket = null
                        client.events.close(null)
                    }
                    it.socket = null
                    return@let true
                } catch (e: Exception) {
                    // Closing failed, so the connection stays registered
                }
            }

            return@let false
        }

        // Once unregistered, the thread's cached messages are deleted in the background, so the
        // next listen opens a new connection.
        if (shouldStopSocket.orFalse()) {
            socketConnections.remove(chatThreadId)
            coroutineScope.launch {
                messagesThreadDao.delete(chatThreadId)
                coroutineContext[Job]?.children?.forEach { it.cancel() }
            }
        }
    }

    @Synchronized
    fun handleMessageStatus(message: Message) {
        when (message.status) {
            2, 3 -> {
                stopSocket(message.chatThreadId)
            }
            1 -> {
                // No reference is added for a thread without a registered connection.
                socketConnections[message.chatThreadId]?.also { it.count++ }
            }
        }
    }

    // The participants of the last page of messages read, as the recipients of the open thread
    private val recipientsFlow = MutableStateFlow<Resource<ParticipantList>>(Resource.Loading())

    /**
     * Hands out the mutable flow typed as a read-only Flow; it starts as Loading until a fetch
     * succeeds.
     */
    fun recipients(): Flow<Resource<ParticipantList>> = recipientsFlow

    fun messageEntityToDomain(entity: MessageEntity): Message = mapper.toMessage(entity)

    /**
     * Caches one page of the thread's messages and their participants. The result holds the next
     * page's token, empty after the last page.
     */
    suspend fun fetchMessages(chatThreadId: String, pageToken: String?): Resource<String> {
        // A null body counts as empty: no messages, an empty recipient list and an empty token,
        // which callers read as the last page.
        return when (val result = getNetworkResource { api.getMessages(chatThreadId, pageToken) }) {
            is ApiResponse.Success -> {
                val participants = result.body?.participants.orEmpty().map { mapper.toParticipant(it) }
                // Messages and their authors are cached before participants, and the recipients
                // flow updates only after both writes.
                insertMessages(result.body?.messages.orEmpty().map { mapper.toMessage(it) })
                insertParticipants(participants)
                recipientsFlow.value = Resource.Success(ParticipantList(participants))
                Resource.Success(result.body?.nextPageToken.orEmpty())
            }
            is ApiResponse.HttpError -> Resource.Error(null, error = result.message, code = result.code() ?: 0)
            is ApiResponse.UnknownError -> Resource.Error(null, error = result.message)
        }
    }

    /** Lists the class's members as the recipients a new thread can have. */
    suspend fun fetchRecipients(classId: String) {
        val result = getNetworkResource { api.getParticipants(classId) }
        // On failure the recipients flow keeps its previous value, which stays Loading if no fetch
        // has succeeded yet.
        if (result is ApiResponse.Success) {
            recipientsFlow.value = Resource.Success(ParticipantList(result.body?.participants.orEmpty().map { mapper.toParticipant(it) }))
        }
    }

    /** The message translated into [language] by the chat API. */
    fun translateMessage(messageId: String, language: String): Flow<Resource<TranslatedMessageContent>> = flow {
        // A cold flow: each collection makes one request and emits one result.
        emit(when (val result = getNetworkResource { api.translateMessage(messageId, language) }) {
            is ApiResponse.Success -> Resource.Success(TranslatedMessageContent(messageId, result.body?.content.orEmpty()))
            is ApiResponse.HttpError -> Resource.Error(null, error = result.message, code = result.code() ?: 0)
            is ApiResponse.UnknownError -> Resource.Error(null, error = result.message)
        })
    }

    /** Reports the message: why ([reasonType]) and the reporter's words about it. */
    suspend fun sendMessageReport(messageId: String, reason: String, reasonType: String): Resource<Any?> {
        // reasonType is passed twice and reason once, in that order.
        return when (val result = getNetworkResource { api.flagMessage(chat.dto.FlagMessageRequestDto(messageId, reasonType, reasonType, reason)) }) {
            is ApiResponse.Success -> Resource.Success(null)
            is ApiResponse.HttpError -> Resource.Error(null, error = result.message, code = result.code() ?: 0)
            is ApiResponse.UnknownError -> Resource.Error(null, error = result.message)
        }
    }

    /** Takes the report (flag) off the message. */
    fun unflagMessage(messageId: String?): kotlinx.coroutines.flow.Flow<Resource<Unit>> = kotlinx.coroutines.flow.flow {
        // A null id is sent as an empty string.
        emit(when (val result = getNetworkResource { api.unflagMessage(messageId.orEmpty()) }) {
            is ApiResponse.Success -> Resource.Success(Unit)
            is ApiResponse.HttpError -> Resource.Error(null, error = result.message, code = result.code() ?: 0)
            is ApiResponse.UnknownError -> Resource.Error(null, error = result.message)
        })
    }

    /** Keeps the thread chosen for the class and account. */
    fun saveDraft(classId: String, message: String, accountId: String) {
        // The key joins account and class, so account "a1" and class "c9" give "draft_a1_c9";
        // apply writes in the background.
        sharedPreferences.edit().putString("draft_${accountId}_$classId", message).apply()
    }

    /** Keeps the text being written. */
    fun updateDraft(draft: String) {
        // One shared key for all classes and accounts, so each call replaces the previous draft.
        sharedPreferences.edit().putString("draft", draft).apply()
    }

    /** The text kept by [updateDraft], empty when none. */
    val draft: String get() = sharedPreferences.getString("draft", null).orEmpty()

    /** One page of the thread's attachments and the next page's token, empty after the last page. */
    suspend fun fetchAttachments(chatThreadId: String, pageToken: String?): Resource<Pair<List<AttachmentItem>, String>> =
        when (val result = getNetworkResource { api.getAttachments(chatThreadId, pageToken) }) {
            is ApiResponse.Success -> Resource.Success(
                result.body?.attachments.orEmpty().map {
                    // Missing attachment fields become empty strings rather than nulls.
                    AttachmentItem(it.id.orEmpty(), it.fileName.orEmpty(), it.url.orEmpty(), it.mimeType.orEmpty())
                } to result.body?.nextPageToken.orEmpty()
            )
            is ApiResponse.HttpError -> Resource.Error(null, error = result.message, code = result.code() ?: 0)
            is ApiResponse.UnknownError -> Resource.Error(null, error = result.message)
        }
}
