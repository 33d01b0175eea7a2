package permissions

import android.Manifest
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import javax.inject.Inject

/** Asks for the push permission the way the app does elsewhere (NotificationPermissionAction). */
class PermissionsManager @Inject constructor() {
    /**
     * Android 13 and later ask for POST_NOTIFICATIONS through [permissionLauncher]; older versions
     * cannot ask, so [settingsLauncher] opens this app's notification settings.
     */
    fun requestNotifications(
        fragment: Fragment,
        permissionLauncher: ActivityResultLauncher<String>,
        settingsLauncher: ActivityResultLauncher<Intent>
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            settingsLauncher.launch(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, fragment.requireActivity().packageName))
        }
    }
}
