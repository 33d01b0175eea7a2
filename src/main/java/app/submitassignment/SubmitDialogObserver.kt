package app.submitassignment

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.branelor.app.submit_assignment.ViewAssignmentFragment

/** Shows or hides a screen's submit action; [kind] names the screen [target] is. */
class SubmitDialogObserver(val kind: Int, val target: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            1 -> {
                // The assignment says whether the user may open the submission from here.
                val fragment = target as ViewAssignmentFragment
                fragment.binding.actionButton.isVisible = value as Boolean? ?: false
            }
        }
    }
}
