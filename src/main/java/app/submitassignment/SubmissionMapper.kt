/*
 * Turns attachment provider records into the screen's AttachmentItem rows, and turns a UI
 * submission into the request sent for it, where attachments travel only as their ids.
 */
package app.submitassignment

import app.attachments.AttachmentItem
import app.attachments.AttachmentsDataMapper
import app.submission.AssignmentSubmissionUI
import app.submitassignment.data.SubmissionRequest
import com.branelor.attachments.provider.domain.Attachment

class SubmissionMapper(
    private val attachmentsDataMapper: AttachmentsDataMapper
) {

    /**
     * A null list gives an empty list rather than null, and each element goes through
     * mapAttachment in the order given.
     */
    fun mapAttachments(provided: List<Attachment>?): List<AttachmentItem> =
        mutableListOf<AttachmentItem>().apply {
            provided?.forEach {
                add(mapAttachment(it))
            }
        }

    fun mapSubmission(submission: AssignmentSubmissionUI): SubmissionRequest =
        SubmissionRequest(
            submission.submissionId,
            submission.response,
            submission.attachments.map { it.id }
        )

    fun mapAttachment(provided: Attachment) =
        AttachmentItem(
            provided.id,
            provided.fileName,
            provided.public_url,
            provided.mime_type,
            isFlagged = provided.isFlagged
        )
}
