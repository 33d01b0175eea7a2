/*
 * Holds the submit-assignment screen's state (assignment, title, attachments, comment, loading,
 * error and dialog flags) as LiveData, mostly backed by StateFlows that other classes reach
 * through the internal members. Loading and turning in are delegated to SetAssignmentContinuation
 * and SubmitFormContinuation, each handed this view model. Messaging the teacher first looks up a
 * chat thread, creates one when the lookup fails with code 5 and then searches again, and records
 * the thread id through saveDraft. onCleared uses that recorded id to stop the thread's socket.
 * One-off results leave through eventsFlow, sentMessageIds and the submitted state.
 */
package app.submitassignment

import android.app.Application
import androidx.lifecycle.asLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import app.assignments.AssignmentsRepository
import app.attachments.AttachmentItem
import app.attachments.AttachmentsRepository
import app.auth.AuthRepository
import app.chat.models.Association
import app.chat.models.AssociationType
import app.chat.thread.MessagesThreadRepository
import app.chat.usecase.CreateChatThreadUseCase
import app.chat.usecase.SendMessageUseCase
import app.classes.ClassesRepository
import app.state.DataState
import app.common.Resource
import app.utils.isTrue
import app.utils.status
import app.coreui.ObservableViewModel
import app.rooms.RoomsInfo
import app.rooms.RoomsInfoRepository
import app.submission.AssignmentSubmissionUI
import app.submitassignment.data.SubmitAssignmentRepository
import com.branelor.app.submit_assignment.AssignmentUI
import com.branelor.app.submit_assignment.SubmissionUI
import com.branelor.georgetownsc.R
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.GlobalScope

class SubmitAssignmentViewModel(
    internal val application: Application,
    internal val authRepository: AuthRepository,
    internal val submitAssignmentRepository: SubmitAssignmentRepository,
    private val classesRepository: ClassesRepository,
    private val messageThreadRepository: MessagesThreadRepository,
    private val createChatThreadUseCase: CreateChatThreadUseCase,
    private val sendMessageUseCase: SendMessageUseCase,
    roomsInfoRepository: RoomsInfoRepository,
    internal val submissionMapper: SubmissionMapper,
    internal val attachmentsRepository: AttachmentsRepository,
    internal val assignmentsRepository: AssignmentsRepository,
) : ObservableViewModel() {

    /**
     * Read once, when the view model is built; later values of roomsInfoRepository.roomsInfo are
     * not seen by sendMessage or saveDraft.
     */
    private val roomsInfo: RoomsInfo = roomsInfoRepository.roomsInfo.value
    private val hasChangesMutable = MutableLiveData<Boolean>()
    val hasChanges: MutableLiveData<Boolean> get() = hasChangesMutable
    internal val isSendingMessageMutable = MutableLiveData<Boolean>()
    val isSendingMessage: MutableLiveData<Boolean> get() = isSendingMessageMutable

    private val errorCodeMutable = MutableLiveData<Int>()
    val errorCode: MutableLiveData<Int> get() = errorCodeMutable

    /**
     * Replay 0 with one extra slot and DROP_LATEST means emit never suspends. An event emitted
     * with no collector is lost, and one emitted while a collector still has an event pending is
     * dropped.
     */
    internal val eventsChannel = MutableSharedFlow<SubmitEvent>(0, 1, BufferOverflow.DROP_LATEST)
    val eventsFlow = eventsChannel.asSharedFlow()
    internal val assignmentState = MutableStateFlow(AssignmentUI())
    val assignment = assignmentState.asLiveData()
    internal val isLoadingMutable = MutableLiveData<Boolean>()
    val isLoading: MutableLiveData<Boolean> get() = isLoadingMutable
    /**
     * Resolved once from resources at construction and used as the title's starting value.
     */
    private val titleString = application.getString(R.string.submit_assignment)
    internal val titleState = MutableStateFlow(titleString)
    val title = titleState.asLiveData()
    private val submissionTypeMutable = MutableLiveData<SubmissionType>(SubmissionType.TurnIn)
    internal val submitStatusMutable = MutableLiveData<SubmitStatus>()
    val submitStatus: MutableLiveData<SubmitStatus> get() = submitStatusMutable
    internal val commentTextMutable = MutableLiveData<String>()
    internal val attachmentsState = MutableStateFlow(emptyList<AttachmentItem>())
    val attachments = attachmentsState.asLiveData()
    /**
     * The stored submission that updateHasChanges compares the current comment and attachments
     * against.
     */
    internal var submission = AssignmentSubmissionUI()
    private val submittedMutable = MutableLiveData<DataState<Boolean>>()
    val submitted: MutableLiveData<DataState<Boolean>> get() = submittedMutable
    /**
     * Buffered like eventsChannel, so an id emitted while nothing collects is lost.
     */
    internal val sentMessageIds = MutableSharedFlow<String>(0, 1, BufferOverflow.DROP_LATEST)
    private val currentUser = authRepository.userStateSnapshot.asLiveData()
    /**
     * Starts at -1, before any row is picked. selectedIndex, selectedAttachmentPosition and
     * attachmentClickEvent all return this one instance, so a write through any of them is seen by
     * all.
     */
    private val selectedIndexMutable = MutableLiveData<Int>(-1)
    val selectedIndex: MutableLiveData<Int> get() = selectedIndexMutable
    /** The same position, under the name LiveDataObserver(0) reads. */
    val selectedAttachmentPosition: MutableLiveData<Int> get() = selectedIndexMutable
    /**
     * Holds the chat thread id written by saveDraft, not comment text, and stays empty until a
     * thread is found or created.
     */
    private val commentInputState = MutableStateFlow("")
    private val submissionMutable = MutableLiveData<SubmissionUI>()
    internal val isSubmitDialogVisibleMutable = MutableLiveData<Boolean>(false)
    val isSubmitDialogVisible: MutableLiveData<Boolean> get() = isSubmitDialogVisibleMutable

    /**
     * The position of the attachment row last tapped (the same live data as selectedIndex): the
     * screen opens the attachment viewer there.
     */
    @JvmField
    val attachmentClickEvent: MutableLiveData<Int> = selectedIndexMutable

    /**
     * The socket is stopped only when saveDraft has recorded a thread id; otherwise nothing is
     * released here.
     */
    override fun onCleared() {
        commentInputState.value
            .takeIf { it.isNotEmpty() }
            ?.let {
                messageThreadRepository.stopSocket(it)
            }
    }

    /**
     * A null comment counts as "", and the attachment lists are compared element by element, so
     * order matters. For example, response "a" against a null comment gives "a" != "", so
     * hasChanges becomes true. postValue applies the result on the main thread later, not
     * immediately.
     */
    fun updateHasChanges() {
        val hasChanges =
            submission.response != (commentTextMutable.value ?: "") || submission.attachments != (attachments.value ?: emptyList<AttachmentItem>())
        hasChangesMutable.postValue(hasChanges)
    }

    /**
     * Acts only when not loading and the list is not empty. The ids of items whose status is 2 go
     * to deleteFiles under "assignments", and the returned flow is collected in GlobalScope, so it
     * keeps running after this view model is cleared.
     */
    fun uploadAttachments() {
        if (!isLoading.value.isTrue()) {
            attachments.value?.takeIf { it.isNotEmpty() }?.let {
                val files = it.filter { it.status == 2 }.map {
                    it.id
                }
                with(
                    attachmentsRepository.deleteFiles("assignments", files),
                    { launchIn(GlobalScope) }
                )
            }
        }
    }

    fun sendMessage(message: String) {
        viewModelScope.launch {
            val orgId = classesRepository.currentClass.value.data.organizationId
            val district = roomsInfo.districtId
            val assignmentValue = assignment.value
            val member = assignmentValue?.teacher?.userId
            // Without a teacher on the assignment, the search runs with a single empty id.
            val usersIds = listOf(member ?: "")
            val result = messageThreadRepository.findMessageThread(orgId, district, usersIds)
            // Only Success and Error are handled; any other Resource result ends the coroutine
            // with no state changed.
            if (result is Resource.Success) {
                val thread = result.data
                if (thread != null) {
                    saveDraft(thread.id)
                    delay(1000)
                    val association = Association(
                        assignmentState.value.id,
                        message,
                        AssociationType.RESOURCE_TYPE_ASSIGNMENT
                    )
                    val sendMessageResult =
                        sendMessageUseCase.sendMessage(
                            classesRepository.currentClass.value.data.organizationId,
                            thread.id,
                            message,
                            association = association,
                            isMarkImportant = true
                        )
                    // Success hands the delivered message's id to the screen's message worker;
                    // SubmitEvent.MessageSent comes only from messageSentSuccessfully.
                    when (sendMessageResult) {
                        is SendMessageUseCase.SendMessageResult.Error -> notifySubmitted()
                        // When the thread state holds no delivery id, an empty string is emitted
                        // instead.
                        SendMessageUseCase.SendMessageResult.Success -> sentMessageIds.emit(messageThreadRepository.threadStateFlowView.value?.deliveryId ?: "")
                    }
                } else {
                    notifySubmitted()
                }
            } else if (result is Resource.Error) {
                // Error code 5 creates the chat thread and sends the message again
                if (result.code == 5) {
                    // createChatThread calls sendMessage again after creating the thread, so the
                    // lookup is repeated rather than the new id being used directly.
                    createChatThread(message)
                } else {
                    notifySubmitted()
                }
            }
        }
    }

    /**
     * Any result other than Success ends in notifySubmitted. On success the new thread is recorded
     * and listened to before the half-second pause and the fresh sendMessage call.
     */
    private fun createChatThread(message: String) {
        viewModelScope.launch {
            val result =
                createChatThreadUseCase.invoke(
                    classesRepository.currentClass.value.data.organizationId,
                    listOf(assignment.value?.teacher?.userId ?: "")
                )
            when (result) {
                is CreateChatThreadUseCase.Result.Success -> {
                    saveDraft(result.data.id)
                    delay(500)
                    sendMessage(message)
                }

                else -> notifySubmitted()
            }
        }
    }

    /**
     * Emitted from a coroutine because emit is a suspend call; with no collector at that moment
     * the event is lost.
     */
    fun messageSentSuccessfully() {
        viewModelScope.launch {
            eventsChannel.emit(SubmitEvent.MessageSent)
        }
    }

    /**
     * The id is recorded first so that onCleared can stop this thread's socket. Listening then
     * starts for the current class's organization with the user id from roomsInfo.
     */
    private fun saveDraft(id: String) {
        commentInputState.value = id
        val orgId = classesRepository.currentClass.value.data.organizationId
        messageThreadRepository.listenToChatThreadChannel(
            orgId,
            id,
            roomsInfo.userId
        )
    }

    /**
     * Both values are posted, so they reach observers on the main thread later. Several posts made
     * before that dispatch leave only the last value.
     */
    fun showError(error: Int) {
        isSendingMessageMutable.postValue(false)
        errorCodeMutable.postValue(error)
    }

    fun notifySubmitted() {
        // setValue must run on the main thread; the callers in this class run in viewModelScope,
        // whose dispatcher is the main one.
        submittedMutable.setValue(DataState(true))
    }

    /**
     * The submission is stored before navigating, and the due date comes from the assignment state
     * as it stands at the time of the call.
     */
    fun submitSubmission(submission: SubmissionUI) {
        submissionMutable.setValue(submission)
        navigate(
            SubmissionHistoryAction(
                submission,
                assignmentState.value.dueDate
            )
        )
    }

    fun loadAssignment(assignmentId: String) {
        viewModelScope.launch {
            // Runs in viewModelScope, so the load is cancelled when the view model is cleared.
            SetAssignmentContinuation(this@SubmitAssignmentViewModel, assignmentId).invokeSuspend()
        }
    }

    /** Turns the submission in (SubmitFormContinuation), with the comment and attachments as they stand. */
    fun submitAssignment() {
        viewModelScope.launch {
            SubmitFormContinuation(this@SubmitAssignmentViewModel).invokeSuspend()
        }
    }

    /** The attachments sheet's files replace the picked ones; the links stay (ClickHandler(0)). */
    fun updateSelectedAttachments(attachments: List<com.branelor.attachments.provider.domain.Attachment>) {
        // Items whose contentType is the LINK name are kept first, and every other item is
        // replaced by the sheet's files. For example, [link L, file A] with the sheet giving [B]
        // becomes [L, B]. These items are built directly rather than through submissionMapper, so
        // isFlagged keeps its default.
        attachmentsState.value = attachmentsState.value.filter { it.contentType == app.model.AttachmentType.LINK.name } +
            attachments.map { AttachmentItem(it.id, it.fileName, it.public_url, it.mime_type) }
    }

    /** The attachments sheet's link is added to the list. */
    fun updateSelectedLink(link: app.providers.bindings.AttachmentUrlItem?) {
        // A null link changes nothing. The url fills the id, name and url fields, and the same
        // link added twice gives two entries.
        link?.let { attachmentsState.value = attachmentsState.value + AttachmentItem(it.url, it.url, it.url, app.model.AttachmentType.LINK.name) }
    }

    sealed class SubmitEvent {
        object Succeeded : SubmitEvent()
        object MessageSent : SubmitEvent()
        object Failed : SubmitEvent()
    }

}

