/*
 * Reaches the combined feed section through the school and sections menus, against a fake backend
 * seeded with one school holding one combined-feed section. The backend also holds a news item, a
 * live-feed item with two images, and two filters. The tests cover the first page load and both
 * row kinds, and the filter sheet picking a filter and then clearing it. They also cover a news
 * item opening its details, an image opening the gallery, and the banner's deny and accept
 * buttons. openFeed lays out the list so view holders exist; the other helpers rely on that.
 */
package com.branelor.app.home.combined

import android.Manifest
import android.app.NotificationManager
import android.view.View
import android.widget.TextView
import backend.SchoolBackend
import com.branelor.app.AppTest
import com.branelor.app.home.combined.ui.CombinedFeedFragment
import com.branelor.app.gallery.GalleryActivity
import com.branelor.app.main.activity.MainActivity
import com.branelor.media.news.ui.NewsDetailsDialogFragment
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.branelor.app.main.menu.sections.SectionsMenuFragment
import com.branelor.georgetownsc.R
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import org.robolectric.shadows.ShadowLooper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The combined feed section, reached through the menus from the app's start. */
@RunWith(RobolectricTestRunner::class)
class CombinedFeedTest : AppTest() {

    @Before
    fun seedTheSchoolAndItsFeed() {
        backend.organization = SchoolBackend.Organization(
            3896, "Georgetown Test District",
            listOf(SchoolBackend.School(7, "Georgetown High", listOf(SchoolBackend.Section(72, "News Feed", "combined_feed"))))
        )
        // The first item belongs to filter 5 ("School news"). The second is a "live_feed" item
        // with an empty title, two image URLs and filter 6 ("Sports").
        backend.feedItems += listOf(
            SchoolBackend.FeedItem(1, "Bake sale", "Friday in the gym", filterId = 5),
            SchoolBackend.FeedItem(2, "", "Kickoff!", "live_feed", listOf("http://127.0.0.1:1/a.png", "http://127.0.0.1:1/b.png"), 6)
        )
        backend.feedFilters += listOf(SchoolBackend.Filter(5, "School news"), SchoolBackend.Filter(6, "Sports"))
        // Stored before open(), so the app reads false under this key from its first start.
        preferences.edit().putBoolean("new_notification_device", false).commit()
    }

    private fun openFeed(): Pair<MainActivity, CombinedFeedFragment> {
        val activity = open()
        chooseSchool(activity, "Georgetown High")
        val sections = activity.shown<SectionsMenuFragment>().binding.recyclerView
        // The sections list fills in later, so the single row must exist before it is tapped.
        waitFor { sections.adapter?.itemCount == 1 }
        tapRow(sections, "News Feed")
        // The wait is on both the feed being the top screen and its adapter holding both seeded
        // items.
        waitFor { (activity.screen() as? CombinedFeedFragment)?.adapter?.itemCount == 2 }
        val feed = activity.screen() as CombinedFeedFragment
        // Laying the list out makes findViewHolderForAdapterPosition return real holders instead
        // of null.
        feed.binding.rvFeed.measure(0, 0); feed.binding.rvFeed.layout(0, 0, 1000, 2000)
        return activity to feed
    }

    /**
     * The topmost fragment in the nav host, or null when the host has none.
     */
    private fun MainActivity.screen() =
        supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.lastOrNull()

    private fun CombinedFeedFragment.shows(text: String): Boolean {
        val found = arrayListOf<View>()
        requireView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        // A match counts only if it and all its ancestors are visible, which isShown checks.
        return found.any { it.isShown }
    }

    @Test
    fun theSectionPagesItsCombinedFeedWithNewsAndLiveFeedRows() {
        val (_, feed) = openFeed()
        // The first page is requested from section 72's combined-feed path.
        assertTrue(backend.server.received.any { it.startsWith("GET /v2/s/72/combined_feeds.json") })
        assertTrue(feed.shows("Bake sale") && feed.shows("Friday in the gym") && feed.shows("Kickoff!"))
        assertEquals(View.GONE, feed.binding.error.visibility)
        // Row 1 is the live-feed item; its nested image list holds one cell per URL, which is two
        // here.
        assertEquals(2, feed.binding.rvFeed.findViewHolderForAdapterPosition(1)!!.itemView
            .findViewById<androidx.recyclerview.widget.RecyclerView>(com.branelor.georgetownsc.R.id.live_feed_images).adapter!!.itemCount)
    }

    private fun CombinedFeedFragment.pickFilter(position: Int): List<String> {
        // Opens the filter sheet through the toolbar's filter item, as a tap on it would.
        binding.toolbar.menu.performIdentifierAction(R.id.live_feed_filter, 0)
        // The test waits until footerBinding is set, because the sheet's bindings are not usable
        // before that.
        waitFor { parentFragmentManager.fragments.any { it is SelectionBottomSheetDialog<*> && it.footerBinding != null } }
        val sheet = parentFragmentManager.fragments.filterIsInstance<SelectionBottomSheetDialog<*>>().single()
        sheet.binding.recyclerViewInner.measure(0, 0); sheet.binding.recyclerViewInner.layout(0, 0, 1000, 2000)
        // The position indexes the sheet's rows; tapping a row toggles that filter.
        sheet.binding.recyclerViewInner.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
        sheet.doneBinding.continueSelectionButton.performClick()
        ShadowLooper.idleMainLooper()
        // Returns the names of every filter offered, not just the picked one.
        return sheet.adapter.currentList.map { it.name }
    }

    @Test
    fun theFilterSheetPicksAFilterAndClearingItRestoresTheFeed() {
        val (_, feed) = openFeed()
        // Position 1 is "Sports" (id 6), which only the live-feed item carries, so one row remains
        // and the request adds filter_id=6.
        assertEquals(listOf("School news", "Sports"), feed.pickFilter(1))
        waitFor { feed.adapter.itemCount == 1 }
        assertTrue(backend.server.received.any { it.startsWith("GET /v2/s/72/combined_feeds.json?filter_id=6") })
        assertEquals("Sports", feed.viewModel.selectedItem.value?.name)
        assertEquals(1, feed.adapter.itemCount)

        // Picking the same filter again clears it: the selected item goes back to null and both
        // items return.
        feed.pickFilter(1)
        waitFor { feed.adapter.itemCount == 2 }
        assertEquals(null, feed.viewModel.selectedItem.value)
        assertEquals(2, feed.adapter.itemCount)
    }

    @Test
    fun aNewsRowOpensItsDetailsAndAPictureOpensTheGallery() {
        val (activity, feed) = openFeed()
        val rows = feed.binding.rvFeed
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor { activity.screen() is NewsDetailsDialogFragment }
        val details = activity.screen() as NewsDetailsDialogFragment
        assertTrue(details.requireView().findViewById<TextView>(R.id.news_details_title).text == "Bake sale")
        assertTrue(details.requireView().findViewById<TextView>(R.id.news_details_body).text == "Friday in the gym")
        // Back on the dialog closes the details and returns to the feed.
        details.requireDialog().onBackPressed()
        waitFor { activity.screen() is CombinedFeedFragment }
        // The list is laid out again after returning so its holders exist once more.
        rows.measure(0, 0); rows.layout(0, 0, 1000, 2000)
        val pictures = rows.findViewHolderForAdapterPosition(1)!!.itemView
            .findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.live_feed_images)
        // The image list is laid out into 1000 by 300 so its first cell is created.
        pictures.measure(0, 0); pictures.layout(0, 0, 1000, 300)
        pictures.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(GalleryActivity::class.java.name, intent.component?.className)
        // The position extra is the index of the tapped image, 0 here.
        assertEquals(0, intent.getIntExtra("position", -1))
        // Building the gallery from the captured intent shows it receives both images, not only
        // the tapped one.
        val gallery = org.robolectric.Robolectric.buildActivity(GalleryActivity::class.java, intent).setup().get()
        assertEquals(2, gallery.images.adapter!!.itemCount)
    }

    private fun notificationsOff() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        .setNotificationsEnabled(false)

    @Test
    fun withNotificationsOffTheBannerAsksAndNotNowHidesItAndIsKept() {
        notificationsOff()
        val (_, feed) = openFeed()
        val banner = feed.binding.permissionEmbedded
        assertEquals(View.VISIBLE, banner.visibility)
        banner.findViewById<View>(R.id.b_permission_deny).performClick()
        assertEquals(View.GONE, banner.visibility)
        // "Not now" stores true under the POST_NOTIFICATIONS permission name, so the choice
        // outlives the banner.
        assertTrue(preferences.getBoolean(Manifest.permission.POST_NOTIFICATIONS, false))
    }

    @Test
    fun grantingThePermissionFromTheBannerHidesItAndOpensTheGroups() {
        notificationsOff()
        // The permission is granted in advance, so accepting goes through without a denied request
        // in between.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        backend.groups.add(SchoolBackend.Group(1, "Athletics", 7, "school"))
        val (activity, feed) = openFeed()
        feed.binding.permissionEmbedded.findViewById<View>(R.id.b_permission_accept).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, feed.binding.permissionEmbedded.visibility)
        waitFor { activity.supportFragmentManager.fragments.any { it is SelectionBottomSheetDialog<*> } }
        assertTrue(activity.supportFragmentManager.fragments.any { it is SelectionBottomSheetDialog<*> })
    }
}
