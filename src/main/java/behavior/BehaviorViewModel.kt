package behavior

import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope
import app.auth.AuthRepository
import app.coreui.NavigationViewModel
import app.dispatchers.DispatchersProvider
import app.pbis.usecase.FetchStudentOverviewUseCase
import app.pbis.usecase.SendNoteUseCase
import app.rooms.RoomsInfoRepository
import com.branelor.georgetownsc.R
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uimodel.NoteUI
import uimodel.RewardUI
import uimodel.StudentOverviewUI
import uimodel.StudentRewardUI
import usecase.FetchRewardsUseCase
import usecase.FetchStudentNotesUseCase

/**
 * The behaviour screen and its tabs share this view model. The loads run in LoadStudentNotesCoroutine
 * and LoadRewardsCoroutine, which write [mutableUiState].
 */
class BehaviorViewModel internal constructor(
    val authRepository: AuthRepository,
    val roomsInfoRepository: RoomsInfoRepository,
    val studentsRepository: StudentsRepository,
    val fetchStudentNotesUseCase: FetchStudentNotesUseCase,
    val fetchRewardsUseCase: FetchRewardsUseCase,
    val fetchStudentOverviewUseCase: FetchStudentOverviewUseCase,
    internal val sendNoteUseCase: SendNoteUseCase,
    val dispatchers: DispatchersProvider = DispatchersProvider()
) : NavigationViewModel() {

    val selectedStudent = studentsRepository.selectedStudent

    val mutableUiState = MutableStateFlow(BehaviorState(viewState = ViewState.Loaded(BehaviorTabs(BehaviorTab.values().toList()))))
    val uiState: StateFlow<BehaviorState> = mutableUiState

    /** The writable state, for the load coroutines. */
    fun uiState(): MutableStateFlow<BehaviorState> = mutableUiState

    /**
     * Loads the overview, whose student name a reply to a note carries, and then the notes (after the
     * rooms accounts the calls name): the overview load starts from a fresh state, the notes are copied
     * into it. Once loaded, the notes tab shows them.
     */
    suspend fun loadStudentNotes() {
        refreshRoomsInfo()
        coroutineScope { LoadRewardsCoroutine(this@BehaviorViewModel).invoke(this) }
        LoadStudentNotesCoroutine(this).invoke()
        mutableUiState.update { if (it.status == Status.NotesLoaded) it.copy(viewState = ViewState.Content) else it }
    }

    /** Loads the user's rooms accounts, whose ids the behaviour calls name; a failed load keeps the ones held. */
    private suspend fun refreshRoomsInfo() {
        runCatching { roomsInfoRepository.refresh() }
    }

    /** Loads the rewards and the overview together (after the rooms accounts the calls name). */
    fun loadRewards() {
        viewModelScope.launch(dispatchers.io) {
            refreshRoomsInfo()
            LoadRewardsCoroutine(this@BehaviorViewModel).invoke(this)
        }
    }

    fun sendMessage(event: Event) {
        when (event) {
            is Event.ReplyRequest -> viewModelScope.launch(dispatchers.io) {
                ReplyToNoteCoroutine(this@BehaviorViewModel, event.note, event.text).invoke()
            }
        }
    }

    /** An opened note replaces its row, so the reply area follows the note's messenger flag. */
    fun onEvent(event: NotesEvent) {
        when (event) {
            is NotesEvent.Navigation.OpenNote -> mutableUiState.update { state ->
                state.copy(notes = state.notes.map { if (it.copy(messenger = event.note.messenger) == event.note) event.note else it })
            }
        }
    }

    data class BehaviorState(
        val status: Status = Status.Loading,
        val rewards: List<RewardUI> = emptyList(),
        val overview: StudentOverviewUI? = null,
        val students: List<StudentRewardUI> = emptyList(),
        val notes: List<NoteUI> = emptyList(),
        val isTeacherNoteSendEnabled: Boolean = false,
        val viewState: ViewState = ViewState.Loading,
        val showAddButton: Boolean = false
    )

    enum class Status { Loading, Loaded, NotesLoaded }

    sealed class ViewState {
        object Loading : ViewState()

        object Content : ViewState()

        /** The tabs are known; the screen builds its pages from them. */
        data class Loaded(val tabs: BehaviorTabs) : ViewState()
    }

    /** The screen's tabs, in page order. */
    data class BehaviorTabs(val tabs: List<BehaviorTab>)

    enum class BehaviorTab(@StringRes val titleRes: Int) {
        NOTES(R.string.behavior_tab_notes),
        OVERVIEW(R.string.behavior_tab_overview),
        ACTIVITY(R.string.behavior_tab_activity)
    }

    sealed class Event {
        data class ReplyRequest(val note: NoteUI, val text: String) : Event()
    }
}
