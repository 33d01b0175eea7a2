/*
 * Wraps each incoming link string in an AttachmentUrlItem and submits it through the dialog's view
 * model.
 */
package app.providers.bindings

import com.branelor.attachments.AttachmentsBottomSheetDialog

class AttachmentLinkCallback(private val dialog: AttachmentsBottomSheetDialog) : Function1<String, Unit> {
    override fun invoke(link: String) {
        val attachment = AttachmentUrlItem(link)
        dialog.viewModel.submitAttachment(attachment)
    }
}
