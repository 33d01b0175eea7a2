/*
 * Opens the way for the user to enable notifications. On Android 13 and above, it requests the
 * runtime permission through the fragment's permission launcher. On older versions, it opens the
 * system's notification settings screen for this app through the settings launcher.
 */
package app.ui.observers

import android.Manifest
import android.content.Intent
import android.os.Build
import android.provider.Settings
import com.branelor.app.home.combined.ui.CombinedFeedFragment

class NotificationPermissionAction(val fragment: CombinedFeedFragment) : (() -> Unit) {
    override fun invoke() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // Check if the Android version is 13 or above
            fragment.permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            val intent = Intent().apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // For API 26 and above
                    action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    putExtra(Settings.EXTRA_APP_PACKAGE, fragment.requireActivity().packageName)
                } else { // For API 25 and below
                    // Below API 26 there are no platform constants for this screen. The app's
                    // package name and uid are therefore passed as plain string extras.
                    action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    putExtra("app_package", fragment.requireActivity().packageName)
                    putExtra("app_uid", fragment.requireActivity().applicationInfo.uid)
                }
            }
            fragment.settingsLauncher.launch(intent)
        }
    }

}
