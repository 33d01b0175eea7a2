package com.branelor.media.settings.ui

import com.branelor.georgetownsc.R
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import app.model2.Notification
import app.common.Resource

/**
 * Saves the selected notification groups using the ViewModel.
 * If successful, dismisses the dialog.
 * If failed, resets the accept button to the save label.
 */
suspend fun saveSelections(
    fragment: SettingsFragment,
    oldSelections: List<Notification>,
    newSelections: List<Notification>,
    dialog: SelectionBottomSheetDialog<Notification>
) {
    // Success dismisses the dialog. Error keeps it open and puts the save label back on its accept
    // button.
    when (val result = fragment.viewModel.savePushGroups(oldSelections, newSelections)) {
        is Resource.Success -> {
            dialog.dismiss()
        }

        is Resource.Error -> {
            val string = fragment.getString(R.string.save)
            dialog.updateAcceptButton(null, string)
        }
        else -> {}
    }
}
