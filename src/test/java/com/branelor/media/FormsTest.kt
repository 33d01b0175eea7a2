package com.branelor.media

import android.util.Base64
import com.branelor.app.AppTest
import com.branelor.app.main.activity.MainActivity
import com.branelor.auth.login.ui.TermsOfUseFragment
import com.branelor.georgetownsc.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Forms, forms v2 and the terms of use, reached from the app's start. */
@RunWith(RobolectricTestRunner::class)
class FormsTest : AppTest() {

    /** The screen of type [T] the activity's navigation host shows. */
    private inline fun <reified T> MainActivity.onTop(): T {
        val host = supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
        waitFor { host.fragments.lastOrNull() is T }
        return host.fragments.last() as T
    }

    /** The login is not in the build: a signed-in user is the JWT it would save, with [id]. */
    private fun TermsOfUseFragment.signIn(id: String) = viewModel.authState.saveUserToken(
        "e30." + Base64.encodeToString("{\"id\":\"$id\"}".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP) + ".sig"
    )

    @Test
    fun acceptingTheTermsOfUseRecordsThemForTheUserAndLeaves() {
        backend.termsOfUse = "<html><body>Be kind</body></html>"
        backend.users += "user-5"
        val activity = open()
        activity.navController.navigate(R.id.termsOfUseFragment)
        val screen = activity.onTop<TermsOfUseFragment>()
        val web = shadowOf(screen.binding.termsOfUseWebView)
        waitFor { web.lastLoadData != null }
        assertTrue(String(Base64.decode(web.lastLoadData.data, Base64.DEFAULT)).contains("Be kind"))
        screen.signIn("user-5")
        screen.binding.acceptButton.performClick()
        waitFor { activity.navController.currentDestination?.id != R.id.termsOfUseFragment }
        assertEquals(listOf("user-5"), backend.termsAcceptedBy)
        assertTrue(preferences.getBoolean("accept_terms_of_use", false))
    }
}
