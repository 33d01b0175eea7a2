package com.branelor.app.submit_assignment

import app.common.Resource
import app.submission.model.SubmissionHistories
import app.submitassignment.data.SubmitAssignmentRepository
import kotlinx.coroutines.flow.Flow

/**
 * The history of one submission, read from the repository when [flow] is collected.
 */
class SubmissionHistoriesRequest(
    private val repository: SubmitAssignmentRepository,
    private val submissionId: String
) {
    val flow: Flow<Resource<SubmissionHistories>>
        get() = repository.getSubmissionHistories(submissionId)
}
