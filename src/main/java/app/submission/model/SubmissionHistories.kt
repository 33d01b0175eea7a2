package app.submission.model

import app.submission.models.HistoryType
import app.submission.models.SubmissionAction
import app.submission.models.SubmissionStatus
import com.branelor.attachments.provider.domain.Attachment

/**
 * The history of one submission, oldest first as the server lists it.
 */
data class SubmissionHistories(
    val submissionId: String = "",
    val submissionHistories: List<History> = listOf()
) {
    data class History(
        val id: String = "",
        val historyType: HistoryType = HistoryType.HISTORY_EVENT_UNSPECIFIED,
        val submission: Message = Message(),
        val createdAt: String = ""
    )

    /**
     * What the entry records: the action, who did it, the text, the feedback and the status.
     */
    data class Message(
        val action: SubmissionAction = SubmissionAction.PUBLISHED,
        val attachments: List<Attachment> = listOf(),
        val author: String = "",
        val content: String = "",
        val feedback: String = "",
        val status: SubmissionStatus = SubmissionStatus.ASSIGNMENT_SUBMISSION_STATUS_UNSPECIFIED
    )
}
