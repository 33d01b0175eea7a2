package app.main.activity

import android.view.View
import androidx.navigation.fragment.findNavController
import com.branelor.chat.ui.ReportMessageFragment
import com.branelor.app.main.menu.schools.SchoolsMenuFragment
import com.branelor.app.main.menu.schools.SelectSchoolsDialogFragment
import com.branelor.app.submit_assignment.ViewAssignmentFragment
import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList

/** Click listener shared by several screens; [kind] picks the screen that [target] is. */
class ClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                // The subscribe button: the hint is not shown again, and the dialog opens.
                val fragment = target as SchoolsMenuFragment
                fragment.viewModel.preferences.put("subscribe_to_schools_button_tapped", true)
                fragment.hideHint()
                SelectSchoolsDialogFragment().show(fragment.parentFragmentManager, SelectSchoolsDialogFragment::class.java.simpleName)
            }
            // The teacher's attachments fold away and open again.
            2 -> ExpandableAttachmentList.toggle((target as ViewAssignmentFragment).binding.attachmentsList)
            // The report screen's back arrow.
            3 -> (target as ReportMessageFragment).findNavController().navigateUp()
        }
    }
}
