/*
 * Each branch either navigates through the main activity, opens a media picker or selection sheet,
 * reports a choice through a dialog callback, or toggles part of a form row. No branch reads the
 * clicked view; all state comes from owner.
 */
package app.dispatch

import android.view.View
import androidx.fragment.app.FragmentManager
import app.forms.IndividualFormAdapter
import com.branelor.app.classes_menu.ClassesMenuFragment
import com.branelor.app.main.activity.MainActivity
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.chat.ui.MessageOptionsBottomSheetDialog
import com.branelor.georgetownsc.R
import com.branelor.media.settings.ui.SettingsFragment
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import app.forms.FormQuestionBinding
import app.chat2.ChatUiState
import app.model2.NamedEntity as SelectableItem
import app.utils.FragmentUtils
import app.settingsui.OrganizationsSelectedListener

/**
 * owner is declared as Any and cast again for each kind. A wrong owner type throws on click.
 */
class ViewClickDispatcher(val owner: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                var fragment = owner as ClassesMenuFragment
                // The menu is stacked outside the nav host: it is hidden, then the activity navigates.
                (fragment.requireActivity() as MainActivity).apply { popTopFragment() }
                    .navigateToDestination(R.id.settings_nav_graph)

            }
            1 -> {
                var dialog = owner as AttachmentsBottomSheetDialog
                // The alt-description flag comes from the dialog's arguments and defaults to true
                // when the key is absent; requireArguments throws if the dialog has none.
                FragmentUtils.openMediaPicker(
                    dialog,
                    true,
                    dialog.requireArguments().getBoolean("alt_description_required", true)
                )

            }
            2 -> {
                var dialog = owner as MessageOptionsBottomSheetDialog

                // A flagged message sends Loading, any other sends Empty. The callback runs before
                // dismiss().
                dialog.onOptionSelected.invoke(
                    if (dialog.isFlagged) {
                        ChatUiState.Loading
                    } else {
                        ChatUiState.Empty
                    }

                )
                dialog.dismiss()

            }
            3 -> {
                var viewHolder = owner as IndividualFormAdapter.QuestionViewHolder

                // Any input error is cleared on every tap, whether the options open or close.
                viewHolder.binding.input.setError(null)
                var binding: FormQuestionBinding = viewHolder.binding
                var optionsView: View = binding.options
                // Toggles the options view
                var flag: Boolean = optionsView.getVisibility() != View.VISIBLE
                // A hidden or invisible options view becomes visible; a visible one becomes GONE.
                optionsView.setVisibility(if (flag) View.VISIBLE else View.GONE)

            }
            else -> {
                var fragment = owner as SettingsFragment
                var companion = SelectionBottomSheetDialog.Companion
                var parentFragmentManager: FragmentManager = fragment.parentFragmentManager
                // A null or empty school name falls back to the my-schools title; e.g. "" gives
                // that title, while "North" gives "North".
                var data: String? = fragment.settingsViewModel.schoolName.value as String?
                var schoolName: String? = null
                if (data != null && data.length > 0) {
                    schoolName = data
                }
                var lStringDataOfBottomSheet: String = fragment.resources.getString(
                    R.string.my_schools_title
                )
                if (schoolName != null) {
                    lStringDataOfBottomSheet = schoolName
                }

                var configurations = fragment.settingsViewModel
                var list1 = configurations.organizations
                // Both the full organization list and the current selection are converted with the
                // same toSelectionItems call; the selection is read at click time.
                var items: Array<SelectableItem> =
                    configurations.toSelectionItems(list1)
                var categories = fragment.settingsViewModel
                var list2 = categories.selectedOrganizations.value
                var selectedItems: Array<SelectableItem> =
                    categories.toSelectionItems(list2)
                var rerenderFragment = OrganizationsSelectedListener(fragment)

                var lStringDataOfBottomSheet2: String = lStringDataOfBottomSheet
                // Both boolean flags are passed as true and false, and the multi-selection result
                // goes to an OrganizationsSelectedListener bound to this fragment.
                companion.newInstance(
                    parentFragmentManager,
                    lStringDataOfBottomSheet2,
                    items,
                    selectedItems,
                    true,
                    false,
                    onMultiSelection = rerenderFragment
                )
            }

        }

    }

}
