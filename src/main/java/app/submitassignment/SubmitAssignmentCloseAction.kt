package app.submitassignment

import androidx.activity.p_2
import com.branelor.app.submit_assignment.SubmitAssignmentFragment

class SubmitAssignmentCloseAction(val fragment: SubmitAssignmentFragment) :
    () -> Unit {
    override fun invoke(): Unit {
        // The upload starts before the p_2 call runs.
        fragment.viewModel.uploadAttachments()
        p_2.L(fragment).n()
    }
}
