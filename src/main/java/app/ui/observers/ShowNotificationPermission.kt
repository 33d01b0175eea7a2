/*
 * Shows the combined feed's embedded notifications prompt when none of the notification settings
 * is selected, and wires its two buttons. The prompt reads the settings from the repository, sets
 * the texts, and makes the view visible. It then chooses a large image or a small dialog based on
 * the "not_now_notifications" flag. Either button hides the binding's prompt view and sets that
 * flag, so the next call takes the small-dialog branch.
 */
package app.ui.observers

import android.Manifest
import android.view.View
import androidx.core.content.ContextCompat
import com.branelor.app.home.combined.ui.CombinedFeedFragment
import com.branelor.core_ui.customviews.PermissionEmbedded
import com.branelor.georgetownsc.R

suspend fun CombinedFeedFragment.showNotificationPermission(
    permissionEmbedded: PermissionEmbedded,
) {

    val notificationSettings = viewModel.notificationsRepository.getNotificationSettings()
    // An empty settings list counts as not set, so the prompt is shown.
    val hasGeneralNotificationsBeenSet =
        notificationSettings.any { it.isSelected }

    if (!hasGeneralNotificationsBeenSet) {

        permissionEmbedded.setTitleText(getString(R.string.personalize_notifications_title_text))
        permissionEmbedded.setSubtitleText(getString(R.string.select_notifications_text))
        permissionEmbedded.setAcceptButton(getString(R.string.personalize_notifications_text))

        permissionEmbedded.setVisibility(View.VISIBLE)

        viewModel.schoolAppRepository.isFlagSet("not_now_notifications")

        if (!viewModel.schoolAppRepository.isFlagSet("not_now_notifications")) {
            permissionEmbedded.setLargeDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.pick_notifications))
        } else {
            // The permission name is also used as a flag key here. The prompt uses the small
            // dialog only while that flag is not set.
            viewModel.schoolAppRepository.isFlagSet(Manifest.permission.POST_NOTIFICATIONS)
                .let {
                    permissionEmbedded.setSmallDialog(!it)
                }
        }

        // Accepting also opens the groups menu, which is where notifications are picked.
        permissionEmbedded.setOnAcceptClickListener {
            binding.permissionEmbedded.visibility = View.GONE

            sharedMenuViewModel.showGroupsMenu()
            viewModel.schoolAppRepository.setFlag("not_now_notifications")
        }

        permissionEmbedded.setOnCancelClickListener {
            binding.permissionEmbedded.visibility = View.GONE
            viewModel.schoolAppRepository.setFlag("not_now_notifications")
        }
    }
}
