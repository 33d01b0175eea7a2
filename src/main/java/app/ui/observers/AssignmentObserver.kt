/*
 * Copies an observed assignment into the assignment view screen's binding. Only kind 4 does
 * anything, casting the target and the value, so any other kind ignores the change.
 */
package app.ui.observers

import androidx.lifecycle.Observer
import com.branelor.app.submit_assignment.AssignmentUI
import com.branelor.app.submit_assignment.ViewAssignmentFragment

/** Renders an assignment on the screen that [kind] names. */
class AssignmentObserver(val kind: Int, val target: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            4 -> {
                val fragment = target as ViewAssignmentFragment
                val assignment = value as AssignmentUI
                with(fragment.binding) {
                    title.text = assignment.title
                    description.text = assignment.description
                    // Trim drops the joining space when one part is empty, e.g. firstname "Ana"
                    // and lastname "" give "Ana".
                    teacher.text = "${assignment.teacher.firstname} ${assignment.teacher.lastname}".trim()
                    dueDate.text = "${assignment.dueDateLabel} ${assignment.dueDate}".trim()
                    attachmentsList.setItems(assignment.attachments)
                }
            }
        }
    }
}
