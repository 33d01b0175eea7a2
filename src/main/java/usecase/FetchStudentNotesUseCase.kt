/*
 * Contract for loading a student's notes for one term: the notes in Success, or a Failure without
 * detail.
 */
package usecase

import model.Note

interface FetchStudentNotesUseCase {
    suspend operator fun invoke(studentId: String, termId: String): FetchStudentNotesResult

    sealed interface FetchStudentNotesResult {
        data class Success(val notes: List<Note>) : FetchStudentNotesResult

        object Failure : FetchStudentNotesResult
    }
}
