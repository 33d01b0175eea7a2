/*
 * Loads the submission histories for this view model's submissionId and passes every emission of
 * the request flow to SubmissionHistoryCollector.
 */
package app.submitassignment

import com.branelor.app.submit_assignment.SubmissionHistoriesRequest

suspend fun SubmissionHistoryViewModel.setSubmission() {
    SubmissionHistoriesRequest(submitAssignmentRepository, submissionId).flow
        .collect(
            SubmissionHistoryCollector(this)
        )

}
