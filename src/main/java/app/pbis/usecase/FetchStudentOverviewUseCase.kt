/*
 * Declares the fetch of a student's overview, which yields either the overview or a failure with
 * an optional message.
 */
package app.pbis.usecase

import model.StudentOverview

interface FetchStudentOverviewUseCase {
    suspend operator fun invoke(studentId: String, termId: String): Result

    sealed interface Result {
        data class FetchStudentOverviewSuccess(val studentOverview: StudentOverview) : Result

        data class FetchStudentOverviewFailure(val message: String?) : Result
    }
}
