package app.schools.menu

import androidx.lifecycle.Observer
import com.branelor.app.main.menu.schools.SchoolsMenuFragment
import com.branelor.georgetownsc.R

/** Observer shared by several screens; [kind] picks the screen that [target] is. */
class SwitchObserver(private val kind: Int, private val target: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // The button offers the list that is not shown.
                val fragment = target as SchoolsMenuFragment
                fragment.binding.schoolsButton.setText(
                    if (value == true) R.string.all_schools_title else R.string.my_schools_title
                )
            }
        }
    }
}
