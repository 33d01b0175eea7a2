/*
 * Holds the message part of one submission history entry for display: its action, author, content,
 * feedback, attachments and status, each with a default so an instance can be built without
 * arguments.
 */
package app.submission

import app.attachments.AttachmentItem
import app.submission.models.SubmissionAction
import app.submission.models.SubmissionStatus

data class MessageSubmissionHistoryUI(
    val action: SubmissionAction = SubmissionAction.PUBLISHED,
    val attachments: List<AttachmentItem> = listOf(),
    val author: String = "",
    val content: String = "",
    val feedback: String = "",
    val status: SubmissionStatus = SubmissionStatus.ASSIGNMENT_SUBMISSION_STATUS_UNSPECIFIED
)
