package app.submitassignment.data

import app.common.Resource
import app.submission.model.SubmissionHistories
import kotlinx.coroutines.flow.Flow

/**
 * Turns in submissions and reads their history.
 */
interface SubmitAssignmentRepository {
    fun submitAssignment(request: SubmissionRequest): Flow<Resource<Unit>>

    fun getSubmissionHistories(submissionId: String): Flow<Resource<SubmissionHistories>>
}
