/*
 * Holds a submission's id, response text and attachments for display, all with defaults.
 */
package app.submission

import app.attachments.AttachmentItem

data class AssignmentSubmissionUI(
    val submissionId: String = "",
    val response: String = "",
    val attachments: List<AttachmentItem> = listOf()
)
