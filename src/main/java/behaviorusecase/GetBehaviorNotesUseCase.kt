/*
 * Wraps the repository call in getResource and maps only Resource.Success to a result. A success
 * whose data or notes list is null yields an empty list, not Failure.
 */
package behaviorusecase

import app.common.Resource
import app.pbis.repository.StudentOverviewRepository
import q3.getResource
import usecase.FetchStudentNotesUseCase
import usecase.FetchStudentNotesUseCase.FetchStudentNotesResult

/** The student's behaviour notes; a failed call (or one that throws) gives Failure. */
class GetBehaviorNotesUseCase(private val repository: StudentOverviewRepository) : FetchStudentNotesUseCase {
    /**
     * termId goes to the repository unchanged; this code applies no check to it.
     */
    override suspend fun invoke(studentId: String, termId: String): FetchStudentNotesResult =
        when (val response = getResource { repository.getBehaviorNotes(studentId, termId) }) {
            is Resource.Success -> FetchStudentNotesResult.Success(response.data?.notes.orEmpty())
            else -> FetchStudentNotesResult.Failure
        }
}
