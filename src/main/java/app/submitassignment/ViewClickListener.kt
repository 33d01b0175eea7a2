/*
 * Forwards a click to one of several receivers, picking the branch by the integer kind given at
 * construction. The clicked view is never read. Each branch casts the target to the type that kind
 * expects. Kinds 0 to 5 have their own branch, and any other kind is treated as a clear-text
 * handler. A target of the wrong type fails with a ClassCastException when the view is clicked,
 * not when the listener is built.
 */
package app.submitassignment

import android.view.View
import app.breadcrumb.BreadCrumbAdapter
import app.model2.Language
import app.model2.NamedEntity
import app.settingsui.SettingsItemSelectedHandler
import app.settingsui.SettingsResetHandler
import app.textfield.ClearTextIconHandler
import com.branelor.app.submit_assignment.SubmitAssignmentFragment
import com.branelor.chat.ui.MessageFailedBottomSheetDialog
import com.branelor.georgetownsc.R
import com.branelor.media.settings.ui.SettingsFragment
import com.branelor.rooms.assessments.submit_view.SubmitAssessmentDialog
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import com.google.android.material.search.SearchView

class ViewClickListener(val kind: Int, val target: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {

            0 -> {
                val fragment = target as SubmitAssignmentFragment
                fragment.onSubmitClicked()
            }
            1 -> {
                val messageFailedBottomSheetDialog = target as MessageFailedBottomSheetDialog
                // The resend callback runs before the sheet is dismissed.
                messageFailedBottomSheetDialog.onResendMessageSelected.invoke()
                messageFailedBottomSheetDialog.dismiss()
            }
            2 -> {
                val holder = target as BreadCrumbAdapter.BreadCrumbViewHolder
                // The position is read at click time, so it reflects where the holder currently
                // sits in the adapter.
                holder.listener.onPositionClick(holder.bindingAdapterPosition)
            }
            3 -> {
                val mySettingsFragment2 = target as SettingsFragment
                val fragmentManager = mySettingsFragment2.parentFragmentManager
                val title = mySettingsFragment2.resources.getString(R.string.settings_default_language)
                val items = mySettingsFragment2.settingsViewModel.languages.value.toTypedArray()
                // If no language is selected, a new Language() is used instead. The items that get
                // preselected are then whichever ones share its name, which may be none.
                val selectedLanguage: NamedEntity =
                    mySettingsFragment2.settingsViewModel.selectedLanguage.value ?: Language()
                // Single selection; clearing the selection goes to the reset handler.
                SelectionBottomSheetDialog.Companion.newInstance(
                    manager = fragmentManager,
                    title = title,
                    items = items,
                    selectedItems = items.filter { it.name == selectedLanguage.name }.toTypedArray<NamedEntity>(),
                    singleSelection = true,
                    isSearchActive = false,
                    onSingleSelection = SettingsItemSelectedHandler(mySettingsFragment2),
                    onNoFilterSelected = SettingsResetHandler(mySettingsFragment2)
                )
            }
            4 -> {
                val dialog = target as SubmitAssessmentDialog
                // Closes the dialog and does nothing else.
                dialog.dismiss()
            }
            5 -> {
                // Shows the search view unless it is already shown or being shown
                val searchView = target as SearchView
                searchView.show()
            }
            else -> {
                val clearTextHandler = target as ClearTextIconHandler
                val editText = clearTextHandler.editText
                // With no edit text, the click does nothing. The text is cleared first, so
                // refreshIconState sees the field already empty.
                if (editText != null) {
                    editText.text?.clear()
                    clearTextHandler.refreshIconState()
                }
            }
        }
    }
}
