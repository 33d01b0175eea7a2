/*
 * Contract for sending a student note into chat; success carries the thread used, while failure
 * carries an error defaulting to empty.
 */
package app.pbis.usecase

import app.chat.models.ChatThread
import model.Note

internal interface SendNoteUseCase {
    suspend operator fun invoke(
        studentId: String,
        studentName: String,
        note: Note,
        message: String
    ): Result

    sealed interface Result {
        data class Success(val thread: ChatThread) : Result

        data class Failure(val error: String = "") : Result
    }
}
