/*
 * Sends a reply to a note through the view model's send-note use case, rebuilding a model Note
 * from the displayed NoteUI and pairing it with the typed text. The student id and name fall back
 * to empty strings when no student is selected or no overview is loaded.
 */
package behavior

import com.branelor.chat.ui.models.ThreadUI
import app.chat2.MessageMappers
import model.Attachment
import model.Note
import uimodel.NoteUI
import app.pbis.usecase.SendNoteUseCase.Result as SendNoteResult

class ReplyToNoteCoroutine(
    private val viewModel: BehaviorViewModel,
    private val noteUI: NoteUI,
    private val text: String
) {

    suspend fun invoke() {
        // A failed send is ignored, with no state change or error shown.
        when (val resultSend: SendNoteResult =
            viewModel.sendNoteUseCase(
                viewModel.selectedStudent.value?.data?.id ?: "",
                (viewModel.uiState().value.overview?.studentName) ?: "",
                Note(
                    approvedForStudent = noteUI.approvedForStudent,
                    date = noteUI.date,
                    publicNote = noteUI.publicNote,
                    id = noteUI.id,
                    user = Note.User(noteUI.authorId),
                    description = noteUI.description,
                    image = Attachment(
                        id = noteUI.image.id
                    )
                ),
                text
            )) {
            is SendNoteResult.Failure -> Unit
            is SendNoteResult.Success -> {
                val toThreadUI: ThreadUI = MessageMappers.toThreadUI(
                    chatThread = resultSend.thread
                )
            }
        }
    }
}
