/*
 * Exercises the news and events sections end to end under Robolectric: the article list and its
 * details dialog, category filtering, scroll restoration, the events list and its calendar intent,
 * the events filter sheet, and the month calendar that pages and loads further years. The @Before
 * method seeds one school with a News and an Events section, each carrying two filters, plus two
 * articles and two events tagged with those filter ids. openSectionScreen navigates with
 * openSection and returns the section fragment, and openNews also waits for the adapter to hold
 * the expected number of articles. Besides views, tests assert on the request lines the fake
 * server received, which pins down query parameters such as page size, category, filter and year.
 */
package com.branelor.media.news

import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import backend.SchoolBackend
import com.branelor.app.AppTest
import com.branelor.app.filters.FiltersBottomSheetDialog
import com.branelor.georgetownsc.R
import com.branelor.media.events.ui.EventsFragment
import com.branelor.media.news.ui.NewsDetailsDialogFragment
import com.branelor.media.news.ui.NewsFragment
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit

/** The news and events sections, reached through the menus from the app's start. */
@RunWith(RobolectricTestRunner::class)
class NewsEventsTest : AppTest() {

    @Before
    fun seedTheSchool() {
        backend.organization = SchoolBackend.Organization(
            3896, "Georgetown Test District",
            listOf(SchoolBackend.School(7, "Georgetown High", listOf(
                SchoolBackend.Section(73, "News", "news", listOf(SchoolBackend.Filter(5, "Sports"), SchoolBackend.Filter(6, "Arts"))),
                SchoolBackend.Section(74, "Events", "events", listOf(SchoolBackend.Filter(8, "Clubs"), SchoolBackend.Filter(9, "Music")))
            )))
        )
        // Article 1 carries filter 5 (Sports) and article 2 carries filter 6 (Arts), so picking
        // either category leaves exactly one article.
        backend.feedItems += listOf(
            SchoolBackend.FeedItem(1, "Game day", "We won", filterId = 5),
            SchoolBackend.FeedItem(2, "Art show", "Come along", filterId = 6)
        )
        // Only the concert has start and end times and filter 9; the long-press and filter-sheet
        // tests rely on that event.
        backend.events += listOf(
            SchoolBackend.Event("Science fair", "May 4", "Gym", id = 1, filterId = 8),
            SchoolBackend.Event("Concert", "May 9", "Hall", id = 2, filterId = 9, startDate = "2026-05-09 18:00:00", endDate = "2026-05-09 20:00:00")
        )
        preferences.edit().putBoolean("new_notification_device", false).commit()
    }

    /** Opens [section] of the school and returns the screen of type [T] it shows. */
    private inline fun <reified T> openSectionScreen(section: String): T {
        val activity = open()
        openSection(activity, "Georgetown High", section)
        val host = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
        waitFor { host.fragments.lastOrNull() is T }
        return host.fragments.last() as T
    }

    /**
     * Lays the list out at 1000×2000 so Robolectric binds rows, then reads the TextView with [id]
     * from each laid-out child. Rows outside that area are not returned.
     */
    private fun RecyclerView.titles(id: Int): List<String> {
        measure(0, 0); layout(0, 0, 1000, 2000)
        return (0 until childCount).map { getChildAt(it).findViewById<TextView>(id).text.toString() }
    }

    /**
     * Waiting on the adapter's currentList size ensures the paged data has arrived before any rows
     * are read. articles defaults to the two seeded items.
     */
    private fun openNews(articles: Int = 2) = openSectionScreen<NewsFragment>("News").also { news ->
        waitFor { news.newsAdapter.currentList?.size == articles }
    }

    @Test
    fun theNewsSectionShowsTheArticlesAndOpensOne() {
        val news = openNews()
        assertEquals(listOf("Game day", "Art show"), news.binding.newsList.titles(R.id.news_title))
        // The first request asks for page 1 with 20 articles per page; startsWith allows further
        // query text after it.
        assertTrue(backend.server.received.any { it.startsWith("GET /v2/p/3896/news_articles.json?page_no=1&page_size=20") })
        // The second row is the second article, so the details body must show that article's text.
        news.binding.newsList.getChildAt(1).performClick()
        // Runs the work the click posted to the main looper before polling for the dialog.
        ShadowLooper.idleMainLooper()
        val host = news.parentFragmentManager
        waitFor { host.fragments.any { it is NewsDetailsDialogFragment } }
        val details = host.fragments.filterIsInstance<NewsDetailsDialogFragment>().single()
        assertEquals("Come along", details.requireView().findViewById<TextView>(R.id.news_details_body).text.toString())
    }

    @Test
    fun aCategoryShowsOnlyItsArticles() {
        val news = openNews()
        // Position 0 of the sheet is Sports, filter 5, because the sheet lists the section's
        // filters in seeded order.
        assertEquals(listOf("Sports", "Arts"), chooseCategory(news, 0).adapter.currentList.map { it.name })
        waitFor { news.newsAdapter.currentList?.size == 1 }
        assertEquals(listOf("Game day"), news.binding.newsList.titles(R.id.news_title))
        // The chosen category goes to the server as category_id on the articles request.
        assertTrue(backend.server.received.any { it.startsWith("GET /v2/p/3896/news_articles.json?category_id=5&") })
    }

    /** Picks the category at [position] in the news section's categories sheet. */
    private fun chooseCategory(news: NewsFragment, position: Int): SelectionBottomSheetDialog<*> {
        // Opens the sheet through the toolbar menu action, the same path a tap on the filter item
        // takes.
        news.binding.toolbar.menu.performIdentifierAction(R.id.news_menu_filter, 0)
        // The sheet counts as ready only once its footerBinding is set. A sheet found before that
        // point would not yet have its list and buttons bound.
        waitFor { news.parentFragmentManager.fragments.any { it is SelectionBottomSheetDialog<*> && it.footerBinding != null } }
        val sheet = news.parentFragmentManager.fragments.filterIsInstance<SelectionBottomSheetDialog<*>>().single()
        // The inner list is laid out by hand so findViewHolderForAdapterPosition has a holder to
        // return; without a holder the !! fails.
        sheet.binding.recyclerViewInner.measure(0, 0); sheet.binding.recyclerViewInner.layout(0, 0, 1000, 2000)
        sheet.binding.recyclerViewInner.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // Lets the item's selection settle before the continue button confirms it.
        ShadowLooper.idleMainLooper()
        sheet.doneBinding.continueSelectionButton.performClick()
        return sheet
    }

    @Test
    fun aChosenCategoryScrollsToTheArticleLastOpened() {
        // Adds 18 Arts articles with ids 3 to 20, for 20 articles in all. Choosing Arts later
        // leaves 19: article 2 plus these 18.
        backend.feedItems += (3L..20L).map { SchoolBackend.FeedItem(it, "Story $it", "More", filterId = 6) }
        val news = openNews(20)
        val list = news.binding.newsList
        // Scrolls to the last position and idles in 100 ms steps so the layout settles and a
        // holder exists for position 19 when it is clicked.
        list.scrollToPosition(19)
        repeat(5) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        list.findViewHolderForAdapterPosition(19)!!.itemView.performClick()
        waitFor { news.parentFragmentManager.fragments.any { it is NewsDetailsDialogFragment } }
        // Back closes the details dialog. The article last opened is position 19, story 20.
        news.parentFragmentManager.fragments.filterIsInstance<NewsDetailsDialogFragment>().single().dialog!!.onBackPressed()
        // Scrolling back to the top ensures that any later scroll position comes from the app and
        // not from this test.
        list.scrollToPosition(0)
        chooseCategory(news, 1)
        waitFor { news.newsAdapter.currentList?.size == 19 }
        repeat(20) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        // In the 19-item Arts list the opened story 20 sits last, at index 18. A last visible
        // position of 18 therefore shows the list scrolled to it.
        assertEquals(18, (list.layoutManager as LinearLayoutManager).findLastVisibleItemPosition())
    }

    @Test
    fun withNoArticlesTheEmptyViewShows() {
        // Clearing after @Before has seeded leaves the News section with no articles.
        backend.feedItems.clear()
        val news = openSectionScreen<NewsFragment>("News")
        waitFor { news.binding.layoutNoNews.visibility == View.VISIBLE }
        assertEquals(View.GONE, news.binding.newsList.visibility)
    }

    @Test
    fun theEventsSectionShowsTheEvents() {
        val events = openSectionScreen<EventsFragment>("Events")
        waitFor { events.binding.eventsList.visibility == View.VISIBLE }
        assertEquals(listOf("Science fair", "Concert"), events.binding.eventsList.titles(R.id.tv_event_title))
        assertEquals(View.GONE, events.binding.emptyView.visibility)
        // A long-pressed event goes to the device's calendar.
        events.binding.eventsList.getChildAt(1).performLongClick()
        ShadowLooper.idleMainLooper()
        // The long press starts an activity rather than a fragment, so the intent is read from the
        // activity's shadow.
        val insert = org.robolectric.Shadows.shadowOf(events.requireActivity()).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_INSERT, insert.action)
        assertEquals("Concert", insert.getStringExtra(android.provider.CalendarContract.Events.TITLE))
    }

    /**
     * Opens the events filter sheet from the toolbar and waits until its dialog is showing, so its
     * radio buttons and dialog views exist.
     */
    private fun EventsFragment.filtersSheet(): FiltersBottomSheetDialog {
        binding.toolbar.menu.performIdentifierAction(R.id.events_filter, 0)
        waitFor { parentFragmentManager.fragments.any { it is FiltersBottomSheetDialog && it.dialog?.isShowing == true } }
        return parentFragmentManager.fragments.filterIsInstance<FiltersBottomSheetDialog>().single()
    }

    @Test
    fun theFilterSheetShowsOnlyTheChosenFiltersEventsAndCalendarDays() {
        val year = LocalDate.now().year
        backend.calendarDates["$year-06-12"] = 2
        // The seeded calendar date carries no filter, while the added recital carries Music
        // (filter 9). Filtering to Music must therefore keep the recital's day and drop the other.
        backend.events += SchoolBackend.Event("Recital", "Jul 3", "Hall", id = 3, filterId = 9, startDate = "$year-07-03 18:00:00")
        val events = openSectionScreen<EventsFragment>("Events")
        // Both the three events and the calendar map must be ready before filtering, so the later
        // checks see a change and not the first load.
        waitFor { events.adapter.currentList.size == 3 && events.viewModel.events.value != null }
        val sheet = events.filtersSheet()
        (sheet.requireView() as RadioGroup).getChildAt(1).performClick()
        // The click above picks the group's second radio button, Music (filter 9). Idling applies
        // that choice before the last child of the dialog's coordinator is tapped to confirm.
        ShadowLooper.idleMainLooper()
        (sheet.dialog!!.findViewById<View>(R.id.coordinator) as ViewGroup).let { it.getChildAt(it.childCount - 1) }.performClick()
        // Waits on both the adapter and the laid-out titles, because the list re-renders after the
        // adapter updates.
        waitFor { events.adapter.currentList.size == 2 && events.binding.eventsList.titles(R.id.tv_event_title) == listOf("Concert", "Recital") }
        assertEquals(listOf("Concert", "Recital"), events.binding.eventsList.titles(R.id.tv_event_title))
        // The filter reaches the server as filter_id on the events request for section 74.
        assertTrue(backend.server.received.any { it.startsWith("GET /v2/s/74/events.json?filter_id=9") })
        // The calendar marks the filter's days, and the sheet opens again on the chosen filter.
        waitFor { events.viewModel.events.value!!.contains("$year-07-03") }
        // The date seeded in calendarDates is absent under the Music filter, which shows that the
        // calendar map was rebuilt for the filter.
        assertTrue(!events.viewModel.events.value!!.contains("$year-06-12"))
        ShadowLooper.idleMainLooper()
        // Reopening the sheet must show the second button checked, so the chosen filter is kept by
        // the screen.
        val again = events.filtersSheet().requireView() as RadioGroup
        assertEquals(listOf(false, true), (0 until again.childCount).map { (again.getChildAt(it) as android.widget.RadioButton).isChecked })
    }

    @Test
    fun aFailedEventsLoadShowsTheEmptyView() {
        backend.eventsStatus = 500
        val events = openSectionScreen<EventsFragment>("Events")
        waitFor { events.binding.emptyView.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, events.binding.emptyView.visibility)
        assertEquals(View.GONE, events.binding.eventsList.visibility)
    }

    @Test
    fun theCalendarOpensOnThisMonthAndLoadsEarlierAndLaterOnes() {
        val now = YearMonth.now()
        backend.calendarDates["${now.year}-06-12"] = 2
        val events = openSectionScreen<EventsFragment>("Events")
        events.binding.toolbar.menu.performIdentifierAction(R.id.menu_calendar, 0)
        ShadowLooper.idleMainLooper()
        val calendar = events.binding.calendarView
        assertEquals(View.VISIBLE, calendar.visibility)
        val title = calendar.findViewById<TextView>(R.id.calendar_title)
        val pager = calendar.findViewById<ViewPager2>(R.id.pager)
        // Reads the view model's live list on each call, since loads replace it.
        val months = { events.viewModel.months.value.orEmpty() }
        // Takes the year from the first four characters of a month's yearMonth text, which
        // YearMonth.toString writes as yyyy-MM.
        fun year(month: Int) = months()[month].yearMonth.take(4).toInt()
        // Past January the year before loads at once, and the pager stays on this month.
        repeat(100) {
            // Polls up to 100 times at 100 ms and stops once the pager is on this month and more
            // than 12 months are loaded; in January, 12 months are enough. The loop never fails on
            // its own.
            if (months().getOrNull(pager.currentItem)?.yearMonth == now.toString() && (months().size > 12 || now.monthValue == 1)) return@repeat
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
        // The loop above does not fail, so these asserts are what catch a pager that never reached
        // this month.
        assertEquals(now.toString(), months()[pager.currentItem].yearMonth)
        assertEquals(now.format(DateTimeFormatter.ofPattern("MMMM yyyy")), title.text.toString())
        assertTrue(events.viewModel.events.value!!.contains("${now.year}-06-12"))
        // Paging near the first month loaded loads the year before it, near the last the year after.
        val first = year(0)
        // Index 1 is near the first loaded month, which should load the year before it; year(0)
        // dropping below first confirms that load.
        pager.setCurrentItem(1, false)
        waitFor { year(0) < first }
        // The calendar request carries an empty filter and the year first - 1.
        assertTrue(backend.server.received.any { it.startsWith("GET /v2/s/74/calendar?filter=&year=${first - 1}") })
        val last = year(months().size - 1)
        // The pager is moved once the year before has reached it (its arrival keeps the chosen month).
        waitFor { pager.adapter!!.itemCount == months().size }
        // Idling lets the pager finish applying the longer list before it is moved.
        ShadowLooper.idleMainLooper()
        // Index size - 2 is near the last loaded month, which should load the year after it.
        pager.setCurrentItem(months().size - 2, false)
        waitFor { year(months().size - 1) > last }
        assertTrue(backend.server.received.any { it.startsWith("GET /v2/s/74/calendar?filter=&year=${last + 1}") })
        // The screen's view gone for good, the calendar's observers go with it.
        events.parentFragmentManager.beginTransaction().detach(events).commitNow()
        assertTrue(!events.viewModel.months.hasObservers())
    }
}
