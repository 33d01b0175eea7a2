/*
 * Signs in through the rooms sign-in screen against the fake backend. After a plain sign-in, the
 * tests expect the empty fragment destination and a menu that lists the user's classes. They also
 * cover the terms-of-use step, refused input and logging out. Results are read from the nav
 * controller, the backend's records, the stored preferences and the view model's rooms flag.
 */
package com.branelor.auth.login

import android.util.Base64
import android.widget.TextView
import backend.SchoolBackend
import com.branelor.app.AppTest
import com.branelor.app.classes_menu.ClassesMenuFragment
import com.branelor.auth.login.ui.LoginFragment
import com.branelor.auth.login.ui.TermsOfUseFragment
import com.branelor.georgetownsc.R
import com.branelor.media.settings.ui.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The rooms sign-in screen that the rooms switch opens, the terms of use it may lead to, and the settings' log out. */
@RunWith(RobolectricTestRunner::class)
class LoginTest : AppTest() {
    /**
     * Copies of this user with another password drive the refused cases.
     */
    private val ann = SchoolBackend.AuthUser("u1", "ann@school.test", "secret")

    @Test
    fun signingInOpensTheRoomsWhoseMenuListsTheUsersClasses() {
        backend.authUsers += ann
        backend.classes += listOf(SchoolBackend.ClassRoom("c1", "Algebra"), SchoolBackend.ClassRoom("c2", "Biology"))
        val activity = open()
        signIn(activity, ann)
        assertEquals("u1", activity.getViewModel().authRepository.userStateSnapshot.value.id)
        assertEquals(R.id.emptyFragment, activity.navController.currentDestination?.id)
        activity.binding.menuButton.performClick()
        val menu = activity.shown<ClassesMenuFragment>()
        // A local function so that each call re-reads the rows, letting the waitFor check see rows
        // bound later.
        fun titles() = rows(menu.binding.classesList).map { it.findViewById<TextView>(R.id.itemTitle).text.toString() }
        waitFor { titles() == listOf("Algebra", "Biology") }
        assertEquals(listOf("Algebra", "Biology"), titles())
    }

    @Test
    fun aUserWithTermsToAcceptSeesThemOnSigningInAndAcceptingThemRecordsThemAndOpensTheRooms() {
        // pendingTerms makes sign-in lead to the terms screen before the rooms.
        backend.authUsers += ann.copy(pendingTerms = true)
        backend.classes += SchoolBackend.ClassRoom("c1", "Algebra")
        backend.termsOfUse = "<html><body>Be kind</body></html>"
        val activity = open()
        signIn(activity, ann)
        val terms = activity.hosted<TermsOfUseFragment>()
        val web = shadowOf(terms.binding.termsOfUseWebView)
        waitFor { web.lastLoadData != null }
        // The shadow WebView records loadData's data as Base64, so it is decoded before searching
        // for the seeded text.
        assertTrue(String(Base64.decode(web.lastLoadData.data, Base64.DEFAULT)).contains("Be kind"))
        terms.binding.acceptButton.performClick()
        waitFor { activity.navController.currentDestination?.id == R.id.emptyFragment }
        assertEquals(R.id.emptyFragment, activity.navController.currentDestination?.id)
        // Accepting is recorded in two places: the backend's list of users who accepted, and the
        // local preference flag.
        assertEquals(listOf("u1"), backend.termsAcceptedBy)
        assertTrue(preferences.getBoolean("accept_terms_of_use", false))
        activity.binding.menuButton.performClick()
        val menu = activity.shown<ClassesMenuFragment>()
        waitFor { rows(menu.binding.classesList).isNotEmpty() }
        assertEquals("Algebra", rows(menu.binding.classesList).single().findViewById<TextView>(R.id.itemTitle).text.toString())
    }

    @Test
    fun anEmptyFieldOrAWrongPasswordIsRefusedWithItsMessageAndTheScreenStays() {
        backend.authUsers += ann
        val activity = open()
        val login = signIn(activity, ann.copy(password = ""))
        waitFor { texts(activity.window.decorView).contains("Enter your email and password") }
        assertTrue(texts(activity.window.decorView).contains("Enter your email and password"))
        // No request to oauth/token was received, so the empty field was refused before any call
        // to the server.
        assertFalse(backend.server.received.any { it.contains("oauth/token") })

        // The same sign-in screen is reused: only the password is replaced, and the sign-in button
        // is pressed again.
        login.binding.passwordInput.setText("wrong")
        login.binding.signInButton.performClick()
        waitFor { texts(activity.window.decorView).contains("The email or the password is not right") }
        assertTrue(texts(activity.window.decorView).contains("The email or the password is not right"))
        assertTrue(login.isVisible)
        assertTrue(login.binding.signInButton.isEnabled)
        // After the server refuses, the screen stays, its button is usable again, and the view
        // model does not count the user as signed in.
        assertFalse(activity.getViewModel().isRoomsAuthenticated.value)
    }

    @Test
    fun loggingOutInTheSettingsSendsTheRoomsSwitchToTheSignInScreenAgain() {
        backend.authUsers += ann
        val activity = open()
        signIn(activity, ann)
        activity.binding.menuButton.performClick()
        activity.shown<ClassesMenuFragment>().binding.settingsButton.performClick()
        activity.hosted<SettingsFragment>().binding.logOutCard.performClick()
        waitFor { !activity.getViewModel().isRoomsAuthenticated.value }
        assertEquals(null, preferences.getString("user_token", null))
        // After logging out, two clicks on the rooms switch must leave the sign-in screen hosted
        // and visible.
        activity.binding.switchView.performClick()
        activity.binding.switchView.performClick()
        assertTrue(activity.hosted<LoginFragment>().isVisible)
    }
}
