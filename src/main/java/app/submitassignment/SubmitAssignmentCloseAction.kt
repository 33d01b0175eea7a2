/*
 * A no-argument close handler for the submit screen. It asks the fragment's view model to upload
 * attachments, then navigates up.
 */
package app.submitassignment

import androidx.navigation.fragment.findNavController
import com.branelor.app.submit_assignment.SubmitAssignmentFragment

class SubmitAssignmentCloseAction(val fragment: SubmitAssignmentFragment) :
    () -> Unit {
    override fun invoke(): Unit {
        // The upload starts before the screen closes.
        fragment.viewModel.uploadAttachments()
        fragment.findNavController().navigateUp()
    }
}
