/*
 * Callback for a picked attachment: a non-null one is mapped by the fragment's view model and
 * appended to its attachment list, and null does nothing.
 */
package app.submitassignment

import com.branelor.app.submit_assignment.SubmitAssignmentFragment
import com.branelor.attachments.provider.domain.Attachment

class AddAttachmentLambda(val fragment: SubmitAssignmentFragment) : (Attachment?) -> Unit {

    override fun invoke(att: Attachment?) {
        if (att != null) {
            val viewModel = fragment.viewModel
            val item = viewModel.submissionMapper.mapAttachment(att)
            val attachmentItems = viewModel.attachmentsState
            // Copies the list and assigns back the extended copy, so the stored list is never
            // changed in place.
            val list = attachmentItems.value.toMutableList()
            list.add(item)
            attachmentItems.value = list
        }
    }
}
