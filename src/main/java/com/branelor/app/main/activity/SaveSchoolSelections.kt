/*
 * Saves the user's push notification group choices through MainActivity's view-model and then
 * updates the school selection sheet to match the result. The function suspends until
 * updatePushGroups returns a Resource.
 */
package com.branelor.app.main.activity

import app.extensions.highlightItem
import app.common.Resource
import app.model2.Notification
import app.utils.BooleanUtils
import com.branelor.georgetownsc.R
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog

suspend fun MainActivity.saveSchoolSelections(
    updatePushNotificationGroups: List<Notification>,
    selectedNotifications: List<Notification>,
    allInState: Boolean,
    selectSchoolsDialogFragment: SelectionBottomSheetDialog<Notification>
) {
    val updateResult =
        getViewModel().updatePushGroups(updatePushNotificationGroups, selectedNotifications, allInState)
    // On success the sheet closes, and the returned data highlights an item in the root view only
    // when BooleanUtils.isValid accepts it.
    if (updateResult is Resource.Success) {
        val successData = updateResult.data
        selectSchoolsDialogFragment.dismiss()
        if (BooleanUtils.isValid(successData)) {
            binding.root.highlightItem(successData)
        }
    }

    // On error the sheet stays open and its accept button gets the error data along with the save
    // label; a result that is neither Success nor Error leaves the sheet unchanged.
    if (updateResult is Resource.Error) {
        val errorData = updateResult.data
        val text = getString(R.string.save)
        selectSchoolsDialogFragment.updateAcceptButton(errorData, text)
    }
}
