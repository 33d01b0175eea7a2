package app.dispatch

import androidx.lifecycle.Observer
import com.branelor.app.main.menu.schools.SelectSchoolsDialogFragment

/** Observer shared by several dialogs; [kind] picks the dialog that [target] is. */
class DismissObserver(private val kind: Int, private val target: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            // The select-schools dialog closes once its selection is saved.
            3 -> if (value == true) (target as SelectSchoolsDialogFragment).dismiss()
        }
    }
}
