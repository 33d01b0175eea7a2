/*
 * Drives the app under Robolectric from its start screen into a school's notifications and pages
 * sections, and checks what each screen renders against data seeded into the fake backend. The
 * @Before method installs one organization whose single school holds both sections. Each test adds
 * notifications or pages to the backend and then calls openSectionScreen, which opens the
 * activity, picks the school, taps the section row and waits for the section fragment to appear in
 * the navigation host. Loading finishes asynchronously, so every assertion is preceded by a
 * waitFor poll on the fragment's binding.
 */
package com.branelor.media

import android.util.Base64
import android.view.View
import android.widget.TextView
import backend.SchoolBackend
import com.branelor.app.AppTest
import com.branelor.app.main.menu.sections.SectionsMenuFragment
import com.branelor.media.notifications.ui.NotificationsFragment
import com.branelor.media.pages.ui.PagesFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The media sections, reached through the menus from the app's start. */
@RunWith(RobolectricTestRunner::class)
class MediaScreensTest : AppTest() {

    @Before
    fun seedTheSchool() {
        backend.organization = SchoolBackend.Organization(
            3896, "Georgetown Test District",
            listOf(SchoolBackend.School(7, "Georgetown High", listOf(
                SchoolBackend.Section(70, "Notifications", "notifications"),
                SchoolBackend.Section(71, "Pages", "pages")
            )))
        )
        // commit() writes synchronously, so the flag is already stored when a test later calls
        // open().
        preferences.edit().putBoolean("new_notification_device", false).commit()
    }

    /** Opens [section] of the school and returns the screen of type [T] it shows. */
    private inline fun <reified T> openSectionScreen(section: String): T {
        val activity = open()
        chooseSchool(activity, "Georgetown High")
        val sections = activity.shown<SectionsMenuFragment>().binding.recyclerView
        // The sections menu fills asynchronously. Waiting for exactly the two seeded rows lets
        // tapRow find the row instead of racing an empty adapter.
        waitFor { sections.adapter?.itemCount == 2 }
        tapRow(sections, section)
        // The section screen lives in the child fragment manager of the primary navigation
        // fragment, not in the activity's own manager. The !! fails the test if no navigation host
        // is set.
        val host = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
        // lastOrNull covers the moment before any fragment has been added, and the reified T lets
        // the check test the generic type at run time.
        waitFor { host.fragments.lastOrNull() is T }
        return host.fragments.last() as T
    }

    @Test
    fun theNotificationsSectionShowsTheSentNotifications() {
        backend.notifications += listOf(SchoolBackend.Notification(1, "Snow day", "No school"), SchoolBackend.Notification(2, "Picture day", "Smile"))
        val screen = openSectionScreen<NotificationsFragment>("Notifications")
        waitFor { screen.binding.notificationsList.visibility == View.VISIBLE }
        // Robolectric does not lay views out by itself. Measuring and laying out at 1000×2000
        // makes the list create child rows to read, and rows below that height would not be
        // children.
        val list = screen.binding.notificationsList.apply { measure(0, 0); layout(0, 0, 1000, 2000) }
        // Each child is cast straight to TextView, so this holds only while a row is a bare
        // TextView. The order must match the order the notifications were seeded in.
        assertEquals(listOf("Snow day", "Picture day"), (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() })
        assertEquals(View.GONE, screen.binding.emptyView.visibility)
    }

    @Test
    fun withNoNotificationsTheEmptyViewShows() {
        val screen = openSectionScreen<NotificationsFragment>("Notifications")
        waitFor { screen.binding.emptyView.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, screen.binding.emptyView.visibility)
        assertEquals(View.GONE, screen.binding.notificationsList.visibility)
    }

    @Test
    fun thePagesSectionShowsItsPage() {
        backend.pages += SchoolBackend.Page(71, "Welcome", "<p>Welcome to Georgetown High</p>")
        val web = shadowOf(openSectionScreen<PagesFragment>("Pages").binding.webView)
        waitFor { web.lastLoadData != null }
        // The shadow records the data last passed to the web view's loadData. That data is Base64
        // text, so it is decoded before being compared with the page HTML.
        assertEquals("<p>Welcome to Georgetown High</p>", String(Base64.decode(web.lastLoadData.data, Base64.DEFAULT)))
    }

    @Test
    fun thePagesTitlesAreTabsAndATabShowsItsPage() {
        // Both pages use 71, the id seeded for the Pages section.
        backend.pages += listOf(SchoolBackend.Page(71, "Welcome", "<p>Hello</p>"), SchoolBackend.Page(71, "Lunch", "<p>Pizza</p>"))
        val pages = openSectionScreen<PagesFragment>("Pages")
        val tabs = pages.binding.tabLayoutHeaders
        waitFor { tabs.tabCount == 2 }
        assertEquals(listOf("Welcome", "Lunch"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        tabs.getTabAt(1)!!.select()
        val web = shadowOf(pages.binding.webView)
        // Selecting a tab reloads the web view asynchronously. Each poll decodes the latest data,
        // so the wait ends on the second tab's HTML and not on the first tab's, which is already
        // loaded.
        waitFor { web.lastLoadData?.data?.let { String(Base64.decode(it, Base64.DEFAULT)) } == "<p>Pizza</p>" }
        assertEquals("<p>Pizza</p>", String(Base64.decode(web.lastLoadData.data, Base64.DEFAULT)))
    }
}
