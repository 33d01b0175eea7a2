package listeners

import app.attachments.AttachmentItem
import com.branelor.chat.ui.models.MessageUI

/**
 * What can be done to an attachment: of the message being written (remove, retry) or of a
 * message in the thread (click, download).
 */
interface AttachmentActionListener {
    fun onAttachmentRemoved(attachment: AttachmentItem)
    fun onMessageAttachmentClicked(message: MessageUI, attachment: AttachmentItem)
    fun onAttachmentDownload(attachment: AttachmentItem)
    fun onAttachmentClicked(attachment: AttachmentItem)
    fun onAttachmentRetry(attachment: AttachmentItem)
}
