package behavior

import com.branelor.chat.ui.models.ThreadUI
import app.chat2.MessageMappers
import model.Attachment
import model.NoteRequest
import uimodel.NoteUI
import app.pbis.usecase.SendNoteUseCase.SendNoteResult

/**
 * Sends a reply to a note, copying the note's approval, date, public text and attachment id into
 * the request.
 */
class ReplyToNoteCoroutine(
    private val viewModel: BehaviorViewModel,
    private val noteUI: NoteUI,
    private val note: String
) {

    suspend fun invoke() {
        when (val resultSend: SendNoteResult =
            viewModel.sendNoteUseCase(
                viewModel.selectedStudent.value?.data?.id ?: "",
                (viewModel.uiState().value.overview?.studentName) ?: "",
                NoteRequest(
                    approvedForStudent = noteUI.approvedForStudent,
                    date = noteUI.date,
                    publicNote = noteUI.publicNote,
                    image = Attachment(
                        id = noteUI.image.id
                    )
                ),
                note
            )) {
            is SendNoteResult.SendNoteFailure -> Unit
            is SendNoteResult.SendNoteSuccess -> {
                val toThreadUI: ThreadUI = MessageMappers().toThreadUI(
                    sentNote = resultSend.note
                )
            }
        }
    }
}
