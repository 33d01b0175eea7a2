package app.ui.observers

import androidx.lifecycle.Observer
import app.utils.ContextUtils
import com.branelor.app.submit_assignment.ViewAssignmentFragment

/** Observer shared by screens; [kind] names the screen [target] is. */
class ObserverDispatcher(val kind: Int, val target: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            5 -> {
                // The value is the string resource of the error; the banner shows it.
                val fragment = target as ViewAssignmentFragment
                val error = value as Int? ?: return
                ContextUtils.showSnackbar(fragment.binding.root, error, true)
            }
        }
    }
}
