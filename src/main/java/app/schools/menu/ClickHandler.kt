package app.schools.menu

import android.view.View
import com.branelor.app.main.menu.schools.SchoolsMenuFragment

/** Click listener shared by several screens; [kind] picks the screen that [target] is. */
class ClickHandler(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // The schools button switches between the user's schools and all of them.
            0 -> (target as SchoolsMenuFragment).viewModel.toggleSwitch()
        }
    }
}
