/*
 * Exercises the home screen's notification-permission banner with notifications switched off in
 * the shadow NotificationManager. One test follows a denied request through the settings and retry
 * buttons. The other returns from the system notification settings with notifications now enabled
 * and expects the banner to hide and the groups selection sheet to open.
 */
package com.branelor.app.home

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import backend.SchoolBackend
import com.branelor.app.AppTest
import com.branelor.app.home.ui.HomeFragment
import com.branelor.georgetownsc.R
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Home's notification banner when the user comes back from the notification settings (CompositeCallback, kind 0). */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsTest : AppTest() {

    @Test
    fun aDeniedPermissionOffersTheSettingsAndAskingAgain() {
        // Notifications are off before the activity opens, so home shows its banner from the
        // start.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val activity = open()
        val banner = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<HomeFragment>().single().binding.permissionView
        banner.findViewById<View>(R.id.b_permission_accept).performClick()
        // Robolectric shows no system prompt, so the last recorded request is answered by hand
        // with a denial.
        val asked = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        ShadowLooper.idleMainLooper()
        banner.findViewById<View>(R.id.b_permission_settings).performClick()
        // The settings button starts the app-details settings screen.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        banner.findViewById<View>(R.id.b_permission_retry).performClick()
        // Retry records a new request object rather than reusing the one already denied, and the
        // banner stays visible meanwhile.
        assertTrue(shadowOf(activity).lastRequestedPermission !== asked)
        assertEquals(View.VISIBLE, banner.visibility)
    }

    @Test
    fun notificationsTurnedOnInTheSettingsHideTheBannerAndOfferTheGroups() {
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        notifications.setNotificationsEnabled(false)
        // One group is seeded so the groups sheet has something to offer once notifications work.
        backend.groups.add(SchoolBackend.Group(1, "Athletics", 7, "school"))
        val activity = open()
        val home = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        assertEquals(View.VISIBLE, home.binding.permissionView.visibility)

        val settings = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
        // The intent goes out through home's result launcher; notifications are switched on while
        // it is "away".
        home.notificationSettingsLauncher.launch(settings)
        notifications.setNotificationsEnabled(true)
        // The result code is RESULT_CANCELED, so hiding the banner depends on home checking again
        // whether notifications are enabled, not on the code.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null)
        ShadowLooper.idleMainLooper()

        assertEquals(View.GONE, home.binding.permissionView.visibility)
        waitFor { activity.supportFragmentManager.fragments.any { it is SelectionBottomSheetDialog<*> } }
        assertTrue(activity.supportFragmentManager.fragments.any { it is SelectionBottomSheetDialog<*> })
    }
}
