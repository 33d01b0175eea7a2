package app.schools.menu

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.main.activity.saveSchoolSelections
import com.branelor.app.main.menu.schools.SchoolsMenuFragment
import com.branelor.app.main.menu.schools.SelectSchoolsDialogFragment
import com.branelor.app.submit_assignment.ViewAssignmentFragment
import app.submitassignment.SubmitAssignmentAction
import com.branelor.georgetownsc.R
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import kotlinx.coroutines.launch

/** Click listener shared by several screens; [kind] picks the screen that [target] is. */
class ClickHandler(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // The schools button switches between the user's schools and all of them.
            0 -> (target as SchoolsMenuFragment).viewModel.toggleSwitch()
            1 -> {
                // Subscribe: the notification groups of the checked schools are offered, all of
                // them picked; saving drops the groups of the unchecked schools.
                val dialog = target as SelectSchoolsDialogFragment
                val activity = dialog.requireActivity() as MainActivity
                activity.lifecycleScope.launch {
                    val groups = activity.getViewModel().getNotificationOptions()
                    val offered = groups.filter { it.groupId in dialog.viewModel.checkedSchoolIds }
                    val sheet = SelectionBottomSheetDialog.showMultiSelection(
                        activity.supportFragmentManager,
                        activity.getString(R.string.push_notifications_get),
                        offered.toTypedArray(),
                        offered.toTypedArray(),
                        true
                    )
                    sheet.onSelectionChanged = { _, selected ->
                        activity.lifecycleScope.launch {
                            activity.saveSchoolSelections(groups, selected, false, sheet)
                            if (sheet.dialog?.isShowing != true) dialog.viewModel.onSchoolsSaved()
                        }
                    }
                }
            }
            // The assignment's action button opens its submission.
            2 -> (target as ViewAssignmentFragment).let { fragment ->
                fragment.viewModel.navigate(SubmitAssignmentAction(fragment.args.assignmentId))
            }
        }
    }
}
