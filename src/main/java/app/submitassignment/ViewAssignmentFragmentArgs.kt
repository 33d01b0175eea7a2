/*
 * Reads the view-assignment screen's navigation argument from a Bundle: fromBundle requires an
 * assignmentId key holding a non-null string, and throws IllegalArgumentException otherwise.
 */
package app.submitassignment

import android.os.Bundle
import androidx.navigation.NavArgs

data class ViewAssignmentFragmentArgs(val assignmentId: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ViewAssignmentFragmentArgs {
            bundle.setClassLoader(ViewAssignmentFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("assignmentId")) {
                throw IllegalArgumentException("Required argument \"assignmentId\" is missing and does not have an android:defaultValue")
            }
            // A key that is present but holds null passes the check above and fails here instead.
            val assignmentId = bundle.getString("assignmentId") ?: throw IllegalArgumentException("Argument \"assignmentId\" is marked as non-null but was passed a null value.")
            return ViewAssignmentFragmentArgs(assignmentId)
        }
    }
}
