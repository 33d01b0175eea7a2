package app.chat2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import app.utils.toLiveData
import app.attachments.AttachmentsRepository
import app.attachments.AttachmentItem
import app.chat.analytics.ChatAnalytics
import app.chat.messages.MessagesBoundaryCallback
import app.chat.messages.MessagesDependencies
import app.chat.messages.MessageListMapper
import app.chat.thread.MessagesThreadRepository
import app.chat.usecase.CreateChatThreadUseCase
import app.chat.usecase.FindChatThreadUseCase
import app.chat.usecase.ResendMessageUseCase
import app.chat.usecase.SendMessageUseCase
import app.classes.ClassesRepository
import app.state.DataState as Event
import app.common.FlagManager
import app.common.Resource
import app.coreui.NavigationViewModel
import app.dispatchers.DispatchersProvider
import app.paging.Listing
import app.schools.menu.FragmentObserver
import app.rooms.RoomsInfoRepository
import app.utils.isValidFlagValue
import com.branelor.chat.message_thread.provider.domain.models.MessageAttachment
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.RecipientUI
import com.branelor.chat.ui.models.ThreadUI
import com.branelor.georgetownsc.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class MessagesThreadViewModel(
    roomsInfoRepository: RoomsInfoRepository,
    val messagesThreadRepository: MessagesThreadRepository,
    val classRepository: ClassesRepository,
    private val attachmentsRepository: AttachmentsRepository,
    val mapper: MessageMappers,
    private val dataSource: MessagesDependencies,
    val flagManager: FlagManager,
    private val dispatchersProvider: DispatchersProvider,
    val findChatThreadUseCase: FindChatThreadUseCase,
    private val sendMessageUseCase: SendMessageUseCase,
    val createChatThreadUseCase: CreateChatThreadUseCase,
    private val resendMessageUseCase: ResendMessageUseCase,
    val analytics: ChatAnalytics
) : NavigationViewModel() {
    val roomsInfo = roomsInfoRepository.roomsInfo.value

    // Falls back to no limit when the flag holds no valid value
    val maxParticipants = MutableStateFlow(
        flagManager.preferences.getInt("chat_max_participants", -1).takeIf { isValidFlagValue(it) }
            ?: Int.MAX_VALUE
    )
    val isSending = MutableStateFlow(false)
    val errorBannerState = MutableStateFlow(Event(0))
    /**
     * The banner state is collected on the io dispatcher.
     */
    val errorBanner: LiveData<Event<Int>> = errorBannerState.asLiveData(dispatchersProvider.io)
    val selectedThread = MutableLiveData<ThreadUI>()
    /** The id of the open thread. */
    val threadId = MutableLiveData<String>()
    val threadState = MutableLiveData(ThreadCreationState.NewThread)
    val isNewThreadState: LiveData<ThreadCreationState> = this.threadState
    /**
     * True for every state except ExistingThread, including CreatingThread and
     * SearchingRecipients.
     */
    val isComposingThread: LiveData<Boolean> = isNewThreadState.map { it != ThreadCreationState.ExistingThread }
    val draftText = MutableLiveData("")
    val draftTextReadOnly: LiveData<String> = this.draftText
    private val sendEvent = MutableLiveData<Any>()
    val sendEventReadOnly: LiveData<Any> = this.sendEvent
    private val clearInputEvent = MutableLiveData<Any>()

    // Paged messages of the selected thread, loaded from the local database with a boundary callback
    val messages = selectedThread.map { thread ->
        val chatThreadId = thread.id
        val repository = dataSource.repository
        // The boundary callback is bound to viewModelScope, so the work it starts there ends when
        // the ViewModel is cleared.
        val boundaryCallback = MessagesBoundaryCallback(viewModelScope, repository, chatThreadId)
        val factory = repository.messagesThreadDao.loadMessages(chatThreadId)
            .map { repository.messageEntityToDomain(it) }
            .mapByPage(MessageListMapper(dataSource))
        // Pages hold 20 items. The first load asks for 60 (three pages), and the next page is
        // fetched when the reader comes within 40 items (two pages) of the loaded edge.
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(20)
            .setPrefetchDistance(40)
            .setInitialLoadSizeHint(60)
            .build()
        val livePagedList = factory.toLiveData(config, boundaryCallback = boundaryCallback)
        Listing(
            livePagedList,
            boundaryCallback.networkState.asLiveData(),
            MutableLiveData(),
            { livePagedList.value?.dataSource?.invalidate() },
            {},
            {}
        )
    }.switchMap { it.pagedList }
    private val threadEvent = MutableLiveData<Any>()
    val recipientsFilter = MutableLiveData("")
    val recipientsList = MutableLiveData<List<RecipientUI>>()
    val recipientsListState = MediatorLiveData<List<RecipientUI>>()
    val isLoading = MutableLiveData(false)
    val isLoadingReadOnly: LiveData<Boolean> = this.isLoading
    val sendStatus = MutableLiveData<SendStatus>()
    val sendStatusReadOnly: LiveData<SendStatus> = this.sendStatus
    val showBanner = MutableLiveData<Boolean>()
    val showDialog = MutableLiveData<Boolean>()
    val showDialogReadOnly: LiveData<Boolean> = this.showDialog
    private val eventChannel = MutableSharedFlow<ViewEvent>()
    val eventFlow: SharedFlow<ViewEvent> = eventChannel.asSharedFlow()
    /** The same channel as [eventFlow], writable, for the action handlers. */
    val actionChannel: MutableSharedFlow<ViewEvent> get() = eventChannel
    private val uploadStatus = MutableLiveData<SendStatus>()
    val uploadStatusReadOnly: LiveData<SendStatus> = this.uploadStatus
    val isUploading = MutableLiveData<Boolean>()
    val isUploadingReadOnly: LiveData<Boolean> = this.isUploading

    init {
        // The draft kept when a thread was last closed is written on.
        draftText.value = messagesThreadRepository.draft
        // The recipients LiveData only mirrors recipientsList, which the collector below fills.
        recipientsListState.addSource(recipientsList) { recipientsListState.value = it }
        viewModelScope.launch {
            messagesThreadRepository.recipients().collect { resource ->
                if (resource is Resource.Success) {
                    val threadRecipients = resource.data ?: return@collect
                    // The current user is not listed as a recipient
                    recipientsList.postValue(
                        threadRecipients.participants
                            .filter { it.id != roomsInfo.userId }
                            .map { mapper.toRecipientUI(it) }
                    )
                }
            }
        }
    }

    val recipients: MediatorLiveData<List<RecipientUI>> = recipientsListState
    private val attachmentsState = MutableStateFlow<List<AttachmentItem>>(emptyList())
    val attachmentsStateReadOnly: StateFlow<List<AttachmentItem>> = this.attachmentsState
    private val selectedAttachments = MutableLiveData<List<AttachmentItem>>()
    val selectedAttachmentsReadOnly: LiveData<List<AttachmentItem>> = this.selectedAttachments
    private val pendingAttachments = MutableLiveData<List<AttachmentItem>>()
    val pendingAttachmentsReadOnly: LiveData<List<AttachmentItem>> = this.pendingAttachments

    override fun onCleared() {
        // The draft is stored when the ViewModel is cleared. A null draft is saved as an empty
        // string.
        messagesThreadRepository.updateDraft(draftText.value ?: "")
        // The open thread's live updates end with it.
        selectedThread.value?.let { messagesThreadRepository.stopSocket(it.id) }
    }

    enum class SendStatus {
        Reset, Success, Error
    }

    enum class ThreadCreationState {
        NewThread, CreatingThread, ExistingThread, SearchingRecipients
    }

    sealed class ViewAction {
        object RetryBannerAction : MessagesThreadViewModel.ViewAction()

        object DismissAction : MessagesThreadViewModel.ViewAction()

        class ResendAction(val message: MessageUI) : MessagesThreadViewModel.ViewAction()

        class CopyAction(val message: MessageUI) : MessagesThreadViewModel.ViewAction()

        class DeleteAction(val id: String) : MessagesThreadViewModel.ViewAction()

        class SendAction(val message: MessageUI) : MessagesThreadViewModel.ViewAction()

        class ReplyAction(val message: MessageUI) : MessagesThreadViewModel.ViewAction()
    }

    sealed class ViewEvent {
        object ScrollToBottomEvent : MessagesThreadViewModel.ViewEvent()

        object ClearInputEvent : MessagesThreadViewModel.ViewEvent()

        class MessageEditedEvent(val messageId: String, val content: String) :
            MessagesThreadViewModel.ViewEvent()

        class MessageDeletedEvent(val messageId: String) : MessagesThreadViewModel.ViewEvent()

        class MessageSentEvent(val message: MessageUI) : MessagesThreadViewModel.ViewEvent()

        class SendFailedEvent(val message: MessageUI) : MessagesThreadViewModel.ViewEvent()

        class MessageCopiedEvent(val message: MessageUI) : MessagesThreadViewModel.ViewEvent()

        /** A new thread already has as many recipients as it may. */
        object RecipientLimitReached : MessagesThreadViewModel.ViewEvent()
    }

    fun saveDraft(message: String) {
        val classId = classRepository.selectedClass.value.content.id
        val accountId = roomsInfo.accountId
        messagesThreadRepository.saveDraft(classId, message, accountId)
    }

    fun resendMessage(messageUI: MessageUI) {
        viewModelScope.launch {
            // The copy with status 1 is written to the local store before the resend call, so the
            // thread's paged list, which reads from the same store, can show it while the request
            // runs.
            val messageToSend = mapper.toMessage(messageUI.copy(status = 1))
            messagesThreadRepository.insertMessage(messageToSend)
            analytics.sendChatMessage(
                ChatAnalytics.SentMessageParams(
                    classRepository.selectedClass.value.content.id,
                    selectedThread.value?.id ?: "",
                    messageUI.messageType.name
                )
            )
            // Only the Error result raises the failure banner.
            val result = resendMessageUseCase.sendMessage(messageToSend)
            when (result) {
                is ResendMessageUseCase.SendMessageResult.Error -> showMessageFailedToSendErrorBanner()
                ResendMessageUseCase.SendMessageResult.Success -> Unit
            }
        }
    }

    /**
     * Sends a failed message again in the background: it is stored as sending, and its id goes to
     * the screen, which hands it to a MessageThreadWorker (FragmentObserver(4)).
     */
    fun resendInBackground(messageUI: MessageUI) {
        viewModelScope.launch {
            messagesThreadRepository.insertMessage(mapper.toMessage(messageUI.copy(status = 1)))
            sendEvent.value = messageUI.id
        }
    }

    fun sendMessage(message: String) {
        // While isSending is true, the text is only put back into the draft and nothing is sent.
        // No analytics event is logged and the attachments are kept for a later send.
        if (isSending.value) {
            viewModelScope.launch {
                draftText.postValue(message)
            }
        } else {
            viewModelScope.launch {

                // Log analytics event
                analytics.sendChatMessage(
                    ChatAnalytics.SentMessageParams(
                        classRepository.selectedClass.value.content.id,
                        selectedThread.value?.id ?: "",
                        "MESSAGE_TYPE_DEFAULT"
                    )
                )

                // If this was creating a new thread, update the state
                if ((threadState.value == ThreadCreationState.CreatingThread)) {
                    // The state moves to ExistingThread before the send result is known, so
                    // isComposingThread turns false even if this first message fails.
                    threadState.postValue(ThreadCreationState.ExistingThread)
                }

                // Send message using the thread ID
                val classId = classRepository.selectedClass.value.content.id
                // With no selected thread, the id is an empty string. The same empty id is logged
                // to analytics above.
                val threadId = selectedThread.value?.id ?: ""
                // Collect all attachments (selected and pending)
                val attachments = ((selectedAttachments.value ?: emptyList()) + (pendingAttachments.value
                    ?: emptyList())).map { item ->
                    MessageAttachment(
                        item.id,
                        item.name,
                        item.name,
                        item.contentType,
                        item.url,
                        item.isFlagged
                    )
                }

                // Every message sent from here is flagged as new, even in an existing thread.
                val result = sendMessageUseCase.sendMessage(classId, threadId, message, attachments, isMarkImportant = true)
                when (result) {
                    // Show error banner
                    is SendMessageUseCase.SendMessageResult.Error -> showMessageFailedToSendErrorBanner()
                    SendMessageUseCase.SendMessageResult.Success -> Unit
                }
                // Both attachment lists are emptied after success and after error alike, so a
                // failed send does not keep its attachments for a retry.
                selectedAttachments.postValue(emptyList())
                pendingAttachments.postValue(emptyList())
            }
        }
    }

    /**
     * The banner carries the error text as a string resource id wrapped in an Event.
     */
    fun showMessageFailedToSendErrorBanner() {
        viewModelScope.launch {
            errorBannerState.emit(Event(R.string.error_banner_content))
        }
    }

    fun updateThreadParticipants(thread: ThreadUI) {
        // The current user is removed here too, matching the recipients list.
        val filtered = thread.participants.filter { it.id != roomsInfo.userId }
        val updatedThread = thread.copy(participants = filtered)
        selectedThread.value = updatedThread
        threadId.value = thread.id
        // The thread's live updates: new messages of its class, its flags and read receipts.
        messagesThreadRepository.listenToChatThreadChannel(classRepository.selectedClass.value.content.id, thread.id, roomsInfo.userId)
    }

    /**
     * Adds picked pictures (to the images) and files (to the documents) to the message being
     * written. Past the chat_max_images or chat_max_documents flag, the error banner says so; a flag
     * holding no valid value sets no limit, as for the participants.
     */
    fun addAttachments(items: List<AttachmentItem>) = viewModelScope.launch {
        items.forEach { item ->
            val isImage = item.contentType.startsWith("image/")
            val added = if (isImage) selectedAttachments else pendingAttachments
            val max = flagManager.preferences.getInt(if (isImage) "chat_max_images" else "chat_max_documents", -1)
            when {
                !isValidFlagValue(max) || added.value.orEmpty().size < max -> added.value = added.value.orEmpty() + item
                isImage -> showMaxImagesBanner()
                else -> showMaxDocumentsBanner()
            }
        }
    }

    /** Takes an attachment off the message being written. */
    fun removeAttachment(item: AttachmentItem) {
        selectedAttachments.value = selectedAttachments.value.orEmpty() - item
        pendingAttachments.value = pendingAttachments.value.orEmpty() - item
    }

    /** Reloads the thread's messages from the cache, so a background resend's result shows. */
    fun retry() {
        messages.value?.dataSource?.invalidate()
    }

    /** Removes a message that failed to send from the thread. */
    suspend fun deleteMessage(message: MessageUI) = DeleteMessageCoroutine(this, message)()

    /** The received message the reader tapped, by its position in the list. */
    val selectedMessagePosition = MutableLiveData<Int>()

    fun onReceivedMessageClicked(position: Int) {
        selectedMessagePosition.value = position
    }

    /**
     * A tap on a sent message shows or hides its time; on one that failed to send, the screen
     * offers to send it again or to delete it.
     */
    fun onSentMessageClicked(message: MessageUI, position: Int) {
        if (message.status == 2) handleAction(ViewAction.SendAction(message))
        else message.showTimestamp = !message.showTimestamp
    }

    /** Opens the assignment that the message is about. */
    fun openAssignment(message: MessageUI) {
        (message.associationUI as? com.branelor.chat.ui.models.AssociationUI.AssignmentUI)?.let {
            navigate(ActionThreadFragmentToSubmitAssignmentNavGraph(it.id))
        }
    }

    fun handleAction(action: ViewAction) {
        when (action) {
            is ViewAction.DeleteAction -> {
                // Only an event is emitted here, so the deletion itself is up to the collector of
                // eventFlow.
                viewModelScope.launch(dispatchersProvider.io) {
                    eventChannel.emit(ViewEvent.MessageDeletedEvent(action.id))
                }
            }
            is ViewAction.ResendAction -> {
                viewModelScope.launch {
                    resendMessage(action.message)
                }
            }
            is ViewAction.CopyAction -> {
                viewModelScope.launch {
                    eventChannel.emit(ViewEvent.MessageCopiedEvent(action.message))
                }
            }
            ViewAction.RetryBannerAction -> {
                viewModelScope.launch {
                    // Event(0) is the same value the banner state starts with. The failure banner
                    // uses the string resource instead.
                    errorBannerState.emit(Event(0))
                }
            }
            is ViewAction.SendAction -> {
                viewModelScope.launch {
                    eventChannel.emit(ViewEvent.MessageSentEvent(action.message))
                }
            }
            is ViewAction.ReplyAction -> {
                viewModelScope.launch {
                    eventChannel.emit(ViewEvent.ScrollToBottomEvent)
                }
            }
            is ViewAction.DismissAction -> {
                viewModelScope.launch {
                    eventChannel.emit(ViewEvent.ClearInputEvent)
                }
            }
        }
    }

    /** The recipients chosen for a new thread, in the order they were picked. */
    val selectedRecipients = MutableStateFlow<List<RecipientUI>>(emptyList())

    fun sendEvent(event: ViewEvent) {
        viewModelScope.launch { eventChannel.emit(event) }
    }

    /** Looks up the class's thread with exactly these members (the current user aside). */
    suspend fun findChatThread(memberIds: List<String>) = FindChatThreadCoroutine(this, memberIds)()

    /** Whether the recipients follow the search field's text yet (FragmentObserver(7) adds that once). */
    private var recipientsFiltered = false

    /** Loads the class's members, whom a new thread can be written to. */
    fun loadRecipients() {
        if (!recipientsFiltered) FragmentObserver(7, this).onChanged(null).also { recipientsFiltered = true }
        viewModelScope.launch { messagesThreadRepository.fetchRecipients(classRepository.selectedClass.value.content.id) }
    }

    /** Shows the message in the reader's language (the options sheet's translate). */
    fun translateMessage(message: MessageUI) {
        viewModelScope.launch { TranslateMessageCoroutine(this@MessagesThreadViewModel, ViewAction.DeleteAction(message.id))() }
    }

    /** Takes the message out of the thread as this device shows it. */
    fun hideMessage(id: String) {
        viewModelScope.launch { messagesThreadRepository.messagesThreadDao.run { delete(getById(id)) } }
    }

    /** Whether the report's text is long enough to send (5 to 5000 characters, no dialog open). */
    val showCountWarning = MutableLiveData<Boolean>()

    /** How removing a message's flag went (Reset once the flagged message's sheet is left). */
    val attachmentEvent = MutableLiveData<SendStatus>()
}
