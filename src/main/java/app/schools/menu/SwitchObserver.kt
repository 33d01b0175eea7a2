package app.schools.menu

import androidx.lifecycle.Observer
import com.branelor.app.main.menu.schools.SchoolsMenuFragment
import com.branelor.georgetownsc.R
import androidx.navigation.fragment.findNavController
import app.chat2.MessagesThreadViewModel
import app.utils.ContextUtils
import com.branelor.chat.ui.ReportMessageFragment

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
            4 -> {
                // A sent report goes back to the thread, telling it so; one not sent says so.
                val fragment = target as ReportMessageFragment
                when (value) {
                    MessagesThreadViewModel.SendStatus.Success -> fragment.findNavController().apply {
                        previousBackStackEntry?.savedStateHandle?.set("report_success", true)
                        navigateUp()
                    }
                    MessagesThreadViewModel.SendStatus.Error -> ContextUtils.showSnackbar(fragment.binding.root, R.string.report_not_sent, true)
                }
            }
        }
    }
}
