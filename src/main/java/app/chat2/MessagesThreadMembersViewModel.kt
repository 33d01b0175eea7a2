package app.chat2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.chat.thread.MessagesThreadRepository
import app.coreui.NavigationViewModel
import app.rooms.RoomsInfo
import app.rooms.RoomsInfoRepository
import com.branelor.chat.ui.models.RecipientUI

/**
 * Holds the member list of one chat thread as LiveData. It also keeps a snapshot of room info.
 */
class MessagesThreadMembersViewModel(
    roomsInfoRepository: RoomsInfoRepository,
    val messagesThreadRepository: MessagesThreadRepository,
    val mapper: MessageMappers,
) : NavigationViewModel() {
    /**
     * The flow's value is read once, at construction. Later changes to rooms info do not reach
     * this field.
     */
    val roomsInfo: RoomsInfo = roomsInfoRepository.roomsInfoFlow.value

    val recipientsState = MutableLiveData<List<RecipientUI>>(emptyList())

    /**
     * This is the same object as recipientsState, so writes through either name reach observers of
     * both.
     */
    val recipients: MutableLiveData<List<RecipientUI>> = recipientsState

    /** Lists the members of thread [chatThreadId] as the recipients. */
    fun setThreadId(chatThreadId: String) {
        // Runs in viewModelScope, so it is cancelled when the view model is cleared. A second call
        // starts another coroutine without cancelling the first.
        viewModelScope.launch { SetThreadIdCoroutine(this@MessagesThreadMembersViewModel, chatThreadId).invokeSuspend() }
    }
}
