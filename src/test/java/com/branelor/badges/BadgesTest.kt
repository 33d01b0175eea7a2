/*
 * Checks that per-class badge counts pushed by a BadgeSocket reach both the main screen's view
 * model and the rows of the classes menu. Setup starts the socket, stores its URL in preferences
 * and seeds one sign-in user and two classes. The test then signs in, checks that the socket saw a
 * subscription carrying that user and the stored token, opens the classes menu and pushes counts.
 * Teardown closes the socket.
 */
package com.branelor.badges

import android.view.View
import app.badge.Badge
import app.badge.BadgeType
import backend.BadgeSocket
import backend.SchoolBackend
import com.branelor.app.AppTest
import com.branelor.app.classes_menu.ClassesMenuFragment
import com.branelor.core_ui.customviews.BadgeView
import com.branelor.georgetownsc.R
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class BadgesTest : AppTest() {
    private val badges = BadgeSocket()

    @Before
    fun startTheBadgesSocket() {
        badges.start()
        preferences.edit().putString("badges_url", badges.url).commit()
        backend.authUsers += SchoolBackend.AuthUser("u1", "ann@school.test", "secret")
        backend.classes += listOf(SchoolBackend.ClassRoom("c1", "Algebra"), SchoolBackend.ClassRoom("c2", "Biology"))
    }

    @After
    fun stopTheBadgesSocket() = badges.close()

    @Test
    fun aSignedInUsersBadgeUpdatesReachTheClassesMenuAndTheMainScreen() {
        val activity = open()
        // last() collects the login flow to its final value, so sign-in has finished before the
        // wait for a subscription starts.
        runBlocking { activity.getViewModel().authRepository.login("ann@school.test", "secret").last() }
        waitFor { badges.subscriptions.isNotEmpty() }
        assertEquals("u1", badges.subscriptions.single().userId)
        assertEquals(preferences.getString("user_token", null), badges.subscriptions.single().token)

        activity.binding.switchView.performClick()
        activity.binding.menuButton.performClick()
        ShadowLooper.idleMainLooper()
        val list = activity.supportFragmentManager.fragments.filterIsInstance<ClassesMenuFragment>().single().binding.classesList
        fun badge(row: Int): BadgeView {
            // Measuring and laying out the list first gives it child rows, so getChildAt(row) has
            // a view to return.
            list.measure(0, 0); list.layout(0, 0, 1000, 2000)
            return list.getChildAt(row).findViewById(R.id.menu_section_notification_count_text)
        }
        waitFor { list.childCount == 2 }
        badges.setCount("u1", "c1", "messages", 3)
        // The main screen hears the selected class's message count.
        waitFor { activity.getViewModel().badgeState.value != null }
        assertEquals(Badge(3, "c1", BadgeType.MESSAGES), activity.getViewModel().badgeState.value)
        badges.setCount("u1", "c1", "stream", 2)
        // Row 0 is Algebra (c1), where 3 messages plus 2 stream items show as 5. Biology (c2) got
        // no count, so its badge is hidden.
        waitFor { badge(0).text == "5" }
        assertEquals("5", badge(0).text)
        assertEquals(View.GONE, badge(1).visibility)
    }
}
