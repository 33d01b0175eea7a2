package app.submitassignment.data

import app.common.Resource
import app.submission.model.SubmissionHistories
import assignments.SubmitAssignmentApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import q3.getResource

/**
 * Turns in submissions and reads their history, through the assignments API.
 */
class SubmitAssignmentRepository(private val api: SubmitAssignmentApi) {
    /** Emits Loading while the submission is sent, then its Success or Error. */
    fun submitAssignment(request: SubmissionRequest): Flow<Resource<Unit>> = flow {
        emit(Resource.Loading())
        emit(getResource { api.submitAssignment(request.id, request) })
    }

    /** One Success or Error with the submission's history. */
    fun getSubmissionHistories(submissionId: String): Flow<Resource<SubmissionHistories>> =
        flow { emit(getResource { api.getSubmissionHistories(submissionId) }) }
}
