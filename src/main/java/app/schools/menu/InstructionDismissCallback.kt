package app.schools.menu

import com.branelor.app.main.menu.schools.SelectSchoolsDialogFragment

/** Closing the select-schools instructions stores that they were seen, so they do not show again. */
class InstructionDismissCallback(private val fragment: SelectSchoolsDialogFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.preferences.put("select_your_schools_seen", true)
    }
}
