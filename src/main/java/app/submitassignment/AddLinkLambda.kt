/*
 * Callback for an entered link: a non-null one becomes a LINK attachment item appended to the
 * fragment view model's attachment list, and null does nothing.
 */
package app.submitassignment

import app.providers.bindings.AttachmentUrlItem
import com.branelor.app.submit_assignment.SubmitAssignmentFragment
import app.attachments.AttachmentItem
import app.model.AttachmentType

class AddLinkLambda(val fragment: SubmitAssignmentFragment) : (AttachmentUrlItem?) -> Unit {

    override fun invoke(att: AttachmentUrlItem?) {
        if (att != null) {
            val viewModel = fragment.viewModel
            val url = att.url
            // a link is stored with its URL as name, path and address
            val item = AttachmentItem(url, url, url, AttachmentType.LINK.name)
            val attachmentItems = viewModel.attachmentsState
            // The item is added to a fresh copy that is then assigned back, leaving the earlier
            // list untouched; a URL already in the list is added again.
            val list = attachmentItems.value.toMutableList()
            list.add(item)
            attachmentItems.value = list
        }
    }
}
