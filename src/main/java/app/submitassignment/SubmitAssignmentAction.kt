/*
 * Navigation directions to the submit-assignment destination. They put the assignment id into the
 * "assignmentId" bundle entry that SubmitAssignmentFragmentArgs reads back.
 */
package app.submitassignment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.georgetownsc.R

data class SubmitAssignmentAction(val assignmentId: String) : NavDirections {
    override val actionId: Int = R.id.submitAssignment
    override val arguments: Bundle
        get() {
            return Bundle().apply {
                putString("assignmentId", assignmentId)
            }
        }

    override fun toString(): String = "SubmitAssignment(assignmentId=$assignmentId)"
}
