package app.submitassignment

import android.app.Application
import androidx.lifecycle.asLiveData
import androidx.lifecycle.o0_2
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.w0_2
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
import app.common.DataState
import app.common.Resource
import app.core.extensions.isTrue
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
import ws.a1_2

internal class SubmitAssignmentViewModel(
    private val application: Application,
    private val authRepository: AuthRepository,
    private val submitAssignmentRepository: SubmitAssignmentRepository,
    private val classesRepository: ClassesRepository,
    private val messageThreadRepository: MessagesThreadRepository,
    private val createChatThreadUseCase: CreateChatThreadUseCase,
    private val sendMessageUseCase: SendMessageUseCase,
    roomsInfoRepository: RoomsInfoRepository,
    private val mapper: SubmissionMapper,
    private val attachmentsRepository: AttachmentsRepository,
    private val assignmentsRepository: AssignmentsRepository,
) : ObservableViewModel() {

    /**
     * Read once at construction, so later changes to the repository's rooms info are not seen
     * here.
     */
    private val roomsInfo: RoomsInfo = roomsInfoRepository.roomsInfo.value
    private val hasChangesMutable = o0_2<Boolean>()
    val hasChanges: o0_2<Boolean> get() = hasChangesMutable
    private val isSendingMessageMutable = o0_2<Boolean>()
    val isSendingMessage: o0_2<Boolean> get() = isSendingMessageMutable

    private val errorCodeMutable = o0_2<Int>()
    val errorCode: o0_2<Int> get() = errorCodeMutable

    /**
     * No replay and one buffer slot: an event emitted with no collector is lost, and one emitted
     * while the slot is still full is dropped rather than suspending the caller.
     */
    private val eventsChannel = MutableSharedFlow<SubmitEvent>(0, 1, BufferOverflow.DROP_LATEST)
    val eventsFlow = eventsChannel.asSharedFlow()
    private val assignmentState = MutableStateFlow(AssignmentUI())
    private val assignment = assignmentState.asLiveData()
    private val isLoadingMutable = o0_2<Boolean>()
    val isLoading: o0_2<Boolean> get() = isLoadingMutable
    private val titleString = application.getString(R.string.submit_assignment)
    private val titleState = MutableStateFlow(titleString)
    private val title = titleState.asLiveData()
    private val submissionTypeMutable = o0_2<SubmissionType>(SubmissionType.TurnIn)
    private val navigationMutable = o0_2<SubmitStatus>()
    val navigation: o0_2<SubmitStatus> get() = navigationMutable
    private val commentTextMutable = o0_2<String>()
    private val attachmentsState = MutableStateFlow(emptyList<AttachmentItem>())
    private val attachments = attachmentsState.asLiveData()
    private var submission = AssignmentSubmissionUI()
    private val submittedMutable = o0_2<DataState<Boolean>>()
    val submitted: o0_2<DataState<Boolean>> get() = submittedMutable
    internal val snackbarEvents = MutableSharedFlow<String>(0, 1, BufferOverflow.DROP_LATEST)
    private val currentUser = authRepository.currentUser.asLiveData()
    private val selectedIndexMutable = o0_2<Int>(-1)
    val selectedIndex: o0_2<Int> get() = selectedIndexMutable
    private val commentInputState = MutableStateFlow("")
    private val submissionMutable = o0_2<SubmissionUI>()
    private val isSubmitDialogVisibleMutable = o0_2<Boolean>(false)
    val isSubmitDialogVisible: o0_2<Boolean> get() = isSubmitDialogVisibleMutable

    /**
     * commentInputState holds the chat thread id set by saveDraft. Empty means no listener was
     * started, so there is nothing to stop.
     */
    override fun onCleared() {
        commentInputState.value
            .takeIf { it.isNotEmpty() }
            ?.let {
                messageThreadRepository.stopListeningToChatThreadChannel(it)
            }
    }

    fun updateHasChanges() {
        // Null comment or attachments count as "" and an empty list, so an untouched form over an
        // empty submission reports no changes.
        val hasChanges =
            submission.comment != (commentTextMutable.d() ?: "") || submission.attachments != (attachments.d() ?: emptyList<AttachmentItem>())
        hasChangesMutable.i(hasChanges)
    }

    fun uploadAttachments() {
        // Skipped while loading. An empty or unset list deletes nothing, and only items with
        // status 2 are deleted.
        if (!isLoading.d().isTrue()) {
            attachments.d()?.takeIf { it.isNotEmpty() }?.let {
                val files = it.filter { it.status == 2 }.map {
                    it.id
                }
                w0_2.Q(
                    attachmentsRepository.deleteFiles("assignments", files),
                    a1_2.t
                )
            }
        }
    }

    fun sendMessage(message: String) {
        viewModelScope.launch {
            val orgId = classesRepository.currentClass.value.data.organizationId
            val district = roomsInfo.districtId
            val assignmentValue = assignment.d()
            val member = assignmentValue?.teacher?.userId
            // A missing teacher id is looked up as a single empty-string user.
            val usersIds = listOf(member ?: "")
            val result = messageThreadRepository.findMessageThread(orgId, district, usersIds)
            if (result is Resource.Success) {
                val thread = result.data
                if (thread != null) {
                    // The channel listener starts before the message is sent. Sending begins 1 s
                    // after listening starts.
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
                    // Success emits nothing here; SubmitEvent.Succeeded comes only from
                    // messageSentSuccessfully.
                    when (sendMessageResult) {
                        is SendMessageUseCase.SendMessageResult.Error -> notifySubmitted()
                        SendMessageUseCase.SendMessageResult.Success -> {}
                    }
                } else {
                    notifySubmitted()
                }
            } else if (result is Resource.Error) {
                // Error code 5 creates the chat thread and sends the message again
                if (result.code == 5) {
                    createChatThread(message)
                } else {
                    notifySubmitted()
                }
            }
        }
    }

    private fun createChatThread(message: String) {
        viewModelScope.launch {
            val result =
                createChatThreadUseCase.invoke(
                    classesRepository.currentClass.value.data.organizationId,
                    listOf(assignment.d()?.teacher?.userId ?: "")
                )
            when (result) {
                is CreateChatThreadUseCase.Result.Success -> {
                    saveDraft(result.data.id)
                    delay(500)
                    // This reruns the full lookup, including saveDraft and the 1 s delay, against
                    // the newly created thread.
                    sendMessage(message)
                }

                else -> notifySubmitted()
            }
        }
    }

    fun messageSentSuccessfully() {
        viewModelScope.launch {
            eventsChannel.emit(SubmitEvent.Succeeded)
        }
    }

    private fun saveDraft(id: String) {
        commentInputState.value = id
        val orgId = classesRepository.currentClass.value.data.organizationId
        messageThreadRepository.listenToChatThreadChannel(
            orgId,
            id,
            roomsInfo.userId
        )
    }

    fun showError(error: Int) {
        // Clears the sending flag so the error state does not leave it stuck on.
        isSendingMessageMutable.i(false)
        errorCodeMutable.i(error)
    }

    fun notifySubmitted() {
        // This is the shared fallback for failed thread lookup, thread creation and send results.
        submittedMutable.k(DataState(true))
    }

    fun submitSubmission(submission: SubmissionUI) {
        // Stored before navigating, so the held submission matches what navigate receives along
        // with the assignment's due date.
        submissionMutable.k(submission)
        navigate(
            SchoolsAdapter(
                submission,
                assignmentState.value.dueDate
            )
        )
    }

    sealed class SubmitEvent {
        object Succeeded : SubmitEvent()
        object Failed : SubmitEvent()
    }

}
