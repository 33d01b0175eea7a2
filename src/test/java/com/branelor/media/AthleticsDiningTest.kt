/*
 * Checks the athletics and dining sections: listing, filtering, opening links, handing events to
 * the calendar, and a failed menu load. The seed gives one school an Athletics section with two
 * team filters and a Dining section, along with two dining menus and two events. openSectionScreen
 * walks the menus and waits until the top fragment of the navigation host is of the requested
 * type. texts lays out a recycler view and reads its rows, which are expected to be plain
 * TextViews.
 */
package com.branelor.media

import android.view.View
import android.webkit.WebView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branelor.core_ui.webview.WebViewFragment
import backend.SchoolBackend
import com.branelor.app.AppTest
import com.branelor.app.filters.FiltersBottomSheetDialog
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.main.menu.sections.SectionsMenuFragment
import com.branelor.georgetownsc.R
import com.branelor.georgetownsc.databinding.DiningFragmentBindingImpl
import com.branelor.media.athletics.ui.AthleticsFragment
import com.branelor.media.dining.ui.DiningFragment
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The athletics and dining sections, reached through the menus from the app's start. */
@RunWith(RobolectricTestRunner::class)
class AthleticsDiningTest : AppTest() {

    @Before
    fun seedTheSchool() {
        backend.organization = SchoolBackend.Organization(
            3896, "Georgetown Test District",
            listOf(SchoolBackend.School(7, "Georgetown High", listOf(
                SchoolBackend.Section(80, "Athletics", "athletics", listOf(SchoolBackend.Filter(1, "Football"), SchoolBackend.Filter(2, "Soccer"))),
                SchoolBackend.Section(81, "Dining", "dining")
            )))
        )
        // Lunch has no disclaimer, while Breakfast carries "Served daily", which becomes the
        // disclaimer text once Breakfast is applied.
        backend.diningMenus += listOf(
            SchoolBackend.DiningMenu(1, "Lunch", "http://127.0.0.1/lunch", null, listOf(SchoolBackend.Dining("Pizza", ""), SchoolBackend.Dining("Salad", ""))),
            SchoolBackend.DiningMenu(2, "Breakfast", "http://127.0.0.1/breakfast", "Served daily", listOf(SchoolBackend.Dining("Pancakes", "")))
        )
        // The second argument matches a team filter's id, so picking Soccer (2) keeps only the
        // second event. The first event has no title, so its row reads "Football vs Central",
        // built from its team and opponent.
        backend.athleticsEvents += listOf(
            SchoolBackend.AthleticsEvent(1, 1, null, "Football", "Central", "Field", "2026-12-18 18:00:00"),
            SchoolBackend.AthleticsEvent(2, 2, "Soccer practice", "Soccer", null, "Gym", "2026-12-19 16:00:00", "http://127.0.0.1/soccer", "Soccer live")
        )
        preferences.edit().putBoolean("new_notification_device", false).commit()
    }

    /** Opens [section] of the school and returns the screen of type [T] it shows. */
    private inline fun <reified T> MainActivity.openSectionScreen(section: String): T {
        openSection(this, "Georgetown High", section)
        waitFor { screen() is T }
        return screen() as T
    }

    /**
     * Null-safe, so the poll in openSectionScreen simply fails until the host and a fragment
     * exist.
     */
    private fun MainActivity.screen() = supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.lastOrNull()

    private fun RecyclerView.texts(): List<String> {
        // A fixed box forces the list to create its rows, and each row is then cast directly to
        // TextView.
        measure(0, 0); layout(0, 0, 1000, 2000)
        return (0 until childCount).map { (getChildAt(it) as TextView).text.toString() }
    }

    @Test
    fun athleticsListsTheEventsFiltersThemByTeamAndOpensALinkOrTheCalendar() {
        val activity = open()
        val athletics = activity.openSectionScreen<AthleticsFragment>("Athletics")
        waitFor { athletics.binding.eventsList.texts().size == 2 }
        assertEquals(listOf("Football vs Central", "Soccer practice"), athletics.binding.eventsList.texts())

        // The team filter offers the section's teams; Soccer picked leaves its events.
        athletics.binding.teamFilterText.performClick()
        // A non-null footerBinding shows the sheet's view has been built, so its adapter and
        // buttons can be used.
        waitFor { athletics.childFragmentManager.fragments.any { it is SelectionBottomSheetDialog<*> && it.footerBinding != null } }
        val sheet = athletics.childFragmentManager.fragments.filterIsInstance<SelectionBottomSheetDialog<*>>().single()
        assertEquals(listOf("Football", "Soccer"), sheet.adapter.currentList.map { it.name })
        // Position 1 is Soccer. The list is laid out first so that view holder exists.
        sheet.binding.recyclerViewInner.apply { measure(0, 0); layout(0, 0, 1000, 2000) }.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
        sheet.doneBinding.continueSelectionButton.performClick()
        waitFor { athletics.binding.eventsList.texts() == listOf("Soccer practice") }
        assertEquals(listOf("Soccer practice"), athletics.binding.eventsList.texts())
        // The exact spacing of the label is part of what is expected for one chosen team.
        assertEquals("  1   selected", athletics.binding.teamFilterText.text.toString())

        // A long press adds the event to the device's calendar; a tap opens its link in the web view.
        athletics.binding.eventsList.getChildAt(0).performLongClick()
        ShadowLooper.idleMainLooper()
        // The long press starts an activity whose intent carries the event title as the calendar
        // title extra.
        assertEquals("Soccer practice", shadowOf(activity).nextStartedActivity.getStringExtra(android.provider.CalendarContract.Events.TITLE))
        athletics.binding.eventsList.getChildAt(0).performClick()
        waitFor { activity.screen() is WebViewFragment }
        // The tap opens the web view with the event's link passed as the "url" argument.
        assertEquals("http://127.0.0.1/soccer", activity.screen()!!.requireArguments().getString("url"))
    }

    @Test
    fun anEventWithNoStartGoesToTheCalendarWithoutABeginTime() {
        backend.athleticsEvents.clear()
        // An empty start string stands for an event with no start time.
        backend.athleticsEvents += SchoolBackend.AthleticsEvent(3, 1, "Team photo", "Football", null, "Gym", "")
        val activity = open()
        val athletics = activity.openSectionScreen<AthleticsFragment>("Athletics")
        waitFor { athletics.binding.eventsList.texts() == listOf("Team photo") }
        athletics.binding.eventsList.getChildAt(0).performLongClick()
        ShadowLooper.idleMainLooper()
        val calendar = shadowOf(activity).nextStartedActivity
        assertEquals("Team photo", calendar.getStringExtra(android.provider.CalendarContract.Events.TITLE))
        // With no start, no begin-time extra is put on the calendar intent.
        assertNull(calendar.extras!!.get(android.provider.CalendarContract.EXTRA_EVENT_BEGIN_TIME))
    }

    @Test
    fun diningListsTheMenuFiltersItAndOpensItsPage() {
        val activity = open()
        val dining = activity.openSectionScreen<DiningFragment>("Dining")
        waitFor { dining.binding.diningList.texts() == listOf("Pizza", "Salad") }
        assertEquals(listOf("Pizza", "Salad"), dining.binding.diningList.texts())

        // The filter item opens the filters sheet on the menus; Breakfast applied loads its items.
        dining.binding.toolbar.menu.performIdentifierAction(R.id.menu_filter, 0)
        // The filters sheet is added to the dining fragment's parent manager, and it is ready once
        // its dialog is showing.
        waitFor { dining.parentFragmentManager.fragments.any { it is FiltersBottomSheetDialog && it.dialog?.isShowing == true } }
        val sheet = dining.parentFragmentManager.fragments.filterIsInstance<FiltersBottomSheetDialog>().single()
        val group = sheet.requireView() as RadioGroup
        // The sheet's root is a RadioGroup with one button per menu, in backend order.
        assertEquals(listOf("Lunch", "Breakfast"), (0 until group.childCount).map { (group.getChildAt(it) as RadioButton).text.toString() })
        group.getChildAt(1).performClick()
        ShadowLooper.idleMainLooper()
        // The apply control is taken as the last child of the dialog's coordinator layout.
        sheet.dialog!!.findViewById<View>(R.id.coordinator).let { it as android.view.ViewGroup }.let { it.getChildAt(it.childCount - 1) }.performClick()
        waitFor { dining.binding.diningList.texts() == listOf("Pancakes") }
        assertEquals(listOf("Pancakes"), dining.binding.diningList.texts())
        // The applied menu's disclaimer replaces the list's text.
        assertEquals("Served daily", dining.binding.usdaDisclaimer.text.toString())

        // The disclaimer opens the menu's page.
        dining.binding.usdaDisclaimer.performClick()
        waitFor { activity.screen() is WebViewFragment }
        assertEquals("http://127.0.0.1/breakfast", activity.screen()!!.requireArguments().getString("url"))
        // A link on the page whose intent syntax is broken is left to the web view, not followed.
        val page = activity.screen()!!.requireView().findViewById<WebView>(R.id.web_view)
        // false from shouldOverrideUrlLoading means the client declines to handle the malformed
        // intent URI and leaves the load to the web view.
        assertFalse(page.webViewClient.shouldOverrideUrlLoading(page, "intent:#Intent;S.title=x"))
    }

    @Test
    fun aMenuThatCannotBeLoadedShowsTheError() {
        // A 500 status on dining makes the menu request fail.
        backend.diningStatus = 500
        val dining = open().openSectionScreen<DiningFragment>("Dining")
        // The error view is reached through the generated binding implementation class, hence the
        // cast.
        val error = (dining.binding as DiningFragmentBindingImpl).diningError
        waitFor { error.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, error.visibility)
        // The adapter stays empty after the failure.
        assertEquals(0, dining.diningAdapter.itemCount)
    }
}
