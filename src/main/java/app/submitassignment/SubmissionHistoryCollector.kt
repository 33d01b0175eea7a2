/*
 * Turns each Resource of submission histories into UI rows and stores them in the view model. Only
 * Success emissions change anything. Loading, error and other states are ignored, so the last list
 * shown stays in place.
 */
package app.submitassignment

import kotlinx.coroutines.flow.FlowCollector
import app.common.Resource
import app.submission.MessageSubmissionHistoryUI
import app.submission.SubmissionHistoryUI
import app.submission.model.SubmissionHistories
import app.utils.ContextUtils

class SubmissionHistoryCollector(val viewModel: SubmissionHistoryViewModel) :
    FlowCollector<Resource<SubmissionHistories>> {
    override suspend fun emit(value: Resource<SubmissionHistories>) {
        val submission = value.data
        if (value is Resource.Success) {
            // On Success the data is assumed to be present, and a null value throws here.
            with(submission!!) {
                val id = this.submissionId
                val submissionHistoryList = mutableListOf<SubmissionHistoryUI>()
                // The map is used only for its side effect of adding to the list, so the rows keep
                // the order of the source histories. Attachments go through the view model's
                // mapper. createdAt becomes a relative date plus " at " plus the time, for example
                // "Yesterday at 3:00 PM".
                this.submissionHistories.map {
                    submissionHistoryList.add(
                        SubmissionHistoryUI(
                            id = it.id,
                            historyType = it.historyType,
                            message = MessageSubmissionHistoryUI(
                                it.submission.action,
                                viewModel.assignmentSubmissionMapper.mapAttachments(it.submission.attachments),
                                it.submission.author,
                                it.submission.content,
                                it.submission.feedback,
                                it.submission.status
                            ),
                            createdAt = ContextUtils.formatDate(
                                it.createdAt,
                                showRelativeDate = true
                            ) + " at " + ContextUtils.formatTime(it.createdAt)
                        )
                    )
                }
                // Each Success replaces the whole list, so observers receive one complete update
                // rather than one change per row.
                viewModel.submissionHistories.value = submissionHistoryList
            }
        }

    }
}
