/*
 * Fetches the selected student's notes and turns them into NoteUI rows in the behavior screen's
 * state. The student id and the guardian rooms id are both read once, before the fetch suspends.
 * On success the state is updated in one step with the mapped notes, status NotesLoaded, and a
 * teacher-note send flag taken from the last note. On failure the state is left exactly as it was,
 * status included.
 */
package behavior

import app.utils.DateTimeFormats
import app.utils.isFirstIndex
import app.utils.orFalse
import kotlinx.coroutines.flow.update
import uimodel.AttachmentUI
import uimodel.NoteUI
import usecase.FetchStudentNotesUseCase.FetchStudentNotesResult
import app.utils.formatDate

class LoadStudentNotesCoroutine(
    private val viewModel: BehaviorViewModel
) {

    suspend fun invoke() {
        val studentId: String = viewModel.studentsRepository.selectedStudent.value.data.id
        // Unlike the rewards load, the guardian rooms id is used here whatever the user's role.
        val roomsId = viewModel.roomsInfoRepository.guardianRoomsInfo.value.id
        when (val result: FetchStudentNotesResult =
            viewModel.fetchStudentNotesUseCase.invoke(
                studentId,
                roomsId
            )) {
            is FetchStudentNotesResult.Success -> {
                // update is a compare-and-set loop on the state flow, so this lambda can run more
                // than once if the state changes concurrently; it only reads its inputs and
                // returns a copy.
                viewModel.uiState().update { state ->
                    val noteUI: List<NoteUI> = result.notes.map { note ->
                        val formattedTime: String =
                            formatDate(note.time, DateTimeFormats.getInstance().timePattern())
                        // Lowercases the last two characters and capitalizes the first one
                        val time = formattedTime.replaceRange(
                            formattedTime.length - 2,
                            formattedTime.length,
                            formattedTime.substring(formattedTime.length - 2, formattedTime.length).lowercase()
                        ).replaceFirstChar { it.uppercase() }
                        // The reformatted time turns "3:45 PM" into "3:45 pm"; it needs at least
                        // two characters, because a shorter string gives a negative range and the
                        // call throws. messenger comes from the note's position through
                        // isFirstIndex, and indexOf finds the first equal note, so equal notes
                        // share the earliest position.
                        NoteUI(
                            approvedForStudent = note.approvedForStudent,
                            date = note.date,
                            image = AttachmentUI(note.image.id),
                            publicNote = note.publicNote,
                            time = time,
                            messenger = result.notes.indexOf(note).isFirstIndex(),
                            id = note.id,
                            authorId = note.user.id,
                            description = note.description,
                            teacherNote = note.teacherNote
                        )
                    }
                    // With no notes, lastOrNull gives null and the flag is whatever orFalse yields
                    // for null.
                    state.copy(
                        status = BehaviorViewModel.Status.NotesLoaded,
                        notes = noteUI,
                        isTeacherNoteSendEnabled = result.notes.lastOrNull()?.teacherNote.orFalse()
                    )
                }
            }
            is FetchStudentNotesResult.Failure -> {}
        }
    }
}
