/*
 * Describes navigation from the thread screen to the assignment-submission graph. It passes one
 * non-null assignmentId string in a new Bundle each time arguments is read, and its equality and
 * hash depend only on that id.
 */
package app.chat2

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.georgetownsc.R

class ActionThreadFragmentToSubmitAssignmentNavGraph(
  val assignmentId: String,
) : NavDirections {
  override val actionId: Int = R.id.action_threadFragment_to_submit_assignment_nav_graph

  override val arguments: Bundle
    get() {
      val result = Bundle()
      // The key is the literal "assignmentId", so a destination that reads any other key will not
      // find the value.
      result.putString("assignmentId", this.assignmentId)
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other?.javaClass != javaClass) return false

    other as app.chat2.ActionThreadFragmentToSubmitAssignmentNavGraph
    if (assignmentId != other.assignmentId) return false

    return true
  }

  override fun hashCode(): Int {
    var result = assignmentId.hashCode()
    return result
  }

  override fun toString(): String = "ActionThreadFragmentToSubmitAssignmentNavGraph(assignmentId=$assignmentId)"
}
