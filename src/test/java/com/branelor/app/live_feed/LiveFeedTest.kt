/*
 * Opens the live feed section through the school and sections menus against a fake backend seeded
 * with two sections, two filters and two posts. Only the first post has an image, served by the
 * fake server. The tests check the first paged request, the rendered posts and the gallery opened
 * from an image. They also check that the filter sheet narrows and then restores the list while
 * the filter icon's look changes, and that a failed response shows the error state. openLiveFeed
 * must run first; the other helpers act on the fragment it returns.
 */
package com.branelor.app.live_feed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.utils.ContextUtils
import backend.SchoolBackend
import com.branelor.app.AppTest
import com.branelor.app.live_feed.ui.LiveFeedFragment
import com.branelor.app.main.menu.sections.SectionsMenuFragment
import com.branelor.georgetownsc.R
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/** The live-feed section, reached through the menus from the app's start. */
@RunWith(RobolectricTestRunner::class)
class LiveFeedTest : AppTest() {

    @Before
    fun seedTheSchoolAndItsPosts() {
        backend.organization = SchoolBackend.Organization(
            3896, "Georgetown Test District",
            listOf(SchoolBackend.School(7, "Georgetown High", listOf(
                SchoolBackend.Section(70, "Notifications", "notifications"),
                SchoolBackend.Section(72, "Live", "live_feed", listOf(SchoolBackend.Filter(5, "Sports"), SchoolBackend.Filter(6, "Arts")))
            )))
        )
        backend.livePosts += listOf(
            SchoolBackend.LivePost(1, "Game day", "We won", 5, listOf(backend.server.url + "game.png")),
            SchoolBackend.LivePost(2, "Art show", "Come along", 6)
        )
        preferences.edit().putBoolean("new_notification_device", false).commit()
    }

    /**
     * posts is the list size to wait for; the error test passes 0 because nothing loads.
     */
    private fun openLiveFeed(posts: Int = 2): LiveFeedFragment {
        val activity = open()
        chooseSchool(activity, "Georgetown High")
        // The sections list is diffed off the main thread; its rows can come after the tap.
        val sections = activity.shown<SectionsMenuFragment>().binding.recyclerView
        waitFor { sections.adapter?.itemCount == 2 }
        tapRow(sections, "Live")
        val host = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
        // The wait is on the adapter's list size, not just on the fragment, so titles read
        // afterwards see every post.
        waitFor { (host.fragments.lastOrNull() as? LiveFeedFragment)?.adapter?.currentList?.size == posts }
        return host.fragments.last() as LiveFeedFragment
    }

    private fun LiveFeedFragment.titles(): List<String> {
        binding.recyclerView.measure(0, 0); binding.recyclerView.layout(0, 0, 1000, 2000)
        // childCount counts only rows that have been laid out, which is why the list is laid out
        // first.
        return (0 until binding.recyclerView.childCount)
            .map { binding.recyclerView.getChildAt(it).findViewById<TextView>(R.id.live_feed_title).text.toString() }
    }

    @Test
    fun theLiveFeedSectionShowsTheSeededPostsWithTheirImages() {
        val feed = openLiveFeed()
        assertEquals(listOf("Game day", "Art show"), feed.titles())
        // The first page asks for page 1 with a page size of 20.
        assertTrue(backend.server.received.any { it.startsWith("GET /v2/s/72/live_feeds.json?page_no=1&page_size=20") })
        val images = feed.binding.recyclerView.getChildAt(0).findViewById<RecyclerView>(R.id.live_feed_images)
        assertEquals(1, images.adapter!!.itemCount)
        assertEquals(View.GONE, feed.binding.errorContainer.visibility)
        // A tapped image opens the gallery on it.
        images.measure(0, 0); images.layout(0, 0, 1000, 300)
        images.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
        val gallery = org.robolectric.Shadows.shadowOf(feed.requireActivity()).nextStartedActivity
        assertEquals(com.branelor.app.gallery.GalleryActivity::class.java.name, gallery.component?.className)
    }

    private fun LiveFeedFragment.pickInFilterSheet(position: Int) {
        binding.toolbar.menu.performIdentifierAction(R.id.live_feed_filter, 0)
        // footerBinding is set only once the sheet's view exists, so the wait makes the bindings
        // below safe to read.
        waitFor { parentFragmentManager.fragments.any { it is SelectionBottomSheetDialog<*> && it.footerBinding != null } }
        val sheet = parentFragmentManager.fragments.filterIsInstance<SelectionBottomSheetDialog<*>>().single()
        // The sheet lists the section's filters in seeded order, so position 1 is "Arts" (id 6).
        assertEquals(listOf("Sports", "Arts"), sheet.adapter.currentList.map { it.name })
        sheet.binding.recyclerViewInner.measure(0, 0); sheet.binding.recyclerViewInner.layout(0, 0, 1000, 2000)
        sheet.binding.recyclerViewInner.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
        sheet.doneBinding.continueSelectionButton.performClick()
        ShadowLooper.idleMainLooper()
    }

    /** The filter item's circle alpha, and whether its icon shows in the theme colour [attr]. */
    private fun LiveFeedFragment.filterLooks(attr: Int): Pair<Int, Boolean> {
        val filterView = binding.toolbar.getChildAt(0).findViewById<View>(R.id.live_feed_filter)
        val icon = binding.toolbar.menu.findItem(R.id.live_feed_filter).icon!!
        // The menu icon is drawn into a 24 by 24 bitmap; the pixel at (12, 7) is compared with the
        // theme colour, and the alpha is read from the filter view's background circle.
        val bitmap = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888)
        icon.setBounds(0, 0, 24, 24); icon.draw(Canvas(bitmap))
        return filterView.background.alpha to (bitmap.getPixel(12, 7) == ContextUtils.getThemeColor(requireContext(), attr))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theFilterSheetPicksAFilterAndClearingItRestoresTheFeed() {
        val feed = openLiveFeed()
        feed.pickInFilterSheet(1)
        waitFor { feed.adapter.currentList?.size == 1 }
        assertEquals(listOf("Art show"), feed.titles())
        // The trailing "&" shows that filter_id comes before the paging parameters.
        assertTrue(backend.server.received.any { it.startsWith("GET /v2/s/72/live_feeds.json?filter_id=6&") })
        // With a filter active the circle is fully opaque (255) and the icon takes colorOnPrimary;
        // once cleared, the alpha drops to 25 and the icon shows colorPrimary.
        assertEquals(255 to true, feed.filterLooks(R.attr.colorOnPrimary))

        // Tapping the same filter again clears it.
        feed.pickInFilterSheet(1)
        waitFor { feed.adapter.currentList?.size == 2 }
        assertEquals(listOf("Game day", "Art show"), feed.titles())
        assertEquals(25 to true, feed.filterLooks(R.attr.colorPrimary))
    }

    @Test
    fun anErrorAnswerForTheFeedShowsTheErrorState() {
        // The feed endpoint answers with status 500, so no posts load.
        backend.liveFeedStatus = 500
        val feed = openLiveFeed(posts = 0)
        waitFor { feed.binding.errorContainer.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, feed.binding.errorContainer.visibility)
        assertEquals(View.GONE, feed.binding.recyclerView.visibility)
    }
}
