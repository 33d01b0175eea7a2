/*
 * Runs MainActivity against a fake backend that each test starts with one organization holding one
 * school with a notifications section. The tests cover device registration and group subscription,
 * and saving a group picked in the notifications sheet, also after the session user changes. They
 * also cover the rooms/media switch, back handling on home, the title and the home feed, the
 * sections and schools menus, the select-schools dialog, and home's dining item and events strip.
 * Subscriptions are read from backend.subscriptions keyed by session user id, so changing that id
 * moves where saves land.
 */
package com.branelor.app.main.activity

import backend.SchoolBackend
import com.branelor.app.AppTest
import com.branelor.app.main.menu.schools.SelectSchoolsDialogFragment
import com.branelor.app.main.menu.sections.SectionsMenuFragment
import com.branelor.core_ui.InstructionDialog
import modes.AppMode
import com.branelor.georgetownsc.R
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MainActivityTest : AppTest() {

    @Before
    fun seedTheDistrict() {
        backend.organization = SchoolBackend.Organization(
            3896, "Georgetown Test District",
            listOf(SchoolBackend.School(7, "Georgetown High", listOf(SchoolBackend.Section(70, "Notifications", "NOTIFICATIONS"))))
        )
    }

    @Test
    fun registersTheDeviceWithItsTokenAndSubscribesItToEveryGroup() {
        // The session starts as user 42 with an empty uuid and a null token; registration has to
        // fill both in.
        backend.session = SchoolBackend.Session(42, "", null)
        backend.groups.add(SchoolBackend.Group(1, "Athletics", 7, "school"))
        open()
        // Subscribing happens after registration, so the wait is on user 42 holding group 1.
        waitFor { backend.subscriptions[42L] == setOf(1L) }
        assertTrue(backend.server.received.any { it.startsWith("GET /v1/p/3896/secondary_organizations.json") })
        // After registration the session holds the asserted uuid and a non-empty token.
        assertEquals("android-1", backend.session.uuid)
        assertFalse(backend.session.token.isNullOrEmpty())
        assertEquals(setOf(1L), backend.subscriptions[42L])
    }

    private fun pickTheSecondGroupAndSave(activity: MainActivity) {
        // The groups sheet is opened through the view model directly rather than through a menu
        // tap.
        activity.secondaryViewModel.showGroupsMenu()
        waitFor { activity.supportFragmentManager.fragments.any { it is SelectionBottomSheetDialog<*> } }
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<SelectionBottomSheetDialog<*>>().single()
        val rows = sheet.binding.recyclerViewInner
        rows.measure(0, 0); rows.layout(0, 0, 1000, 2000)
        // Adapter position 2 is tapped; the later assertions show it is the row for group 2.
        rows.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
        sheet.doneBinding.continueSelectionButton.performClick()
    }

    private fun twoGroupsTheFirstSubscribed() {
        backend.groups.add(SchoolBackend.Group(1, "Athletics", 7, "school"))
        backend.groups.add(SchoolBackend.Group(2, "Band", 7, "school"))
        // User 42 starts subscribed to group 1 only, and false is stored under
        // "new_notification_device" before the app opens.
        backend.subscriptions[42L] = mutableSetOf(1L)
        preferences.edit().putBoolean("new_notification_device", false).commit()
    }

    @Test
    fun aGroupPickedInTheNotificationsSheetIsSavedForTheSessionUser() {
        twoGroupsTheFirstSubscribed()
        pickTheSecondGroupAndSave(open())
        waitFor { backend.subscriptions[42L] == setOf(1L, 2L) }
        assertEquals(setOf(1L, 2L), backend.subscriptions[42L])
    }

    @Test
    fun aStaleSessionUserIsReloadedAndEveryGroupResentUnderTheNewOne() {
        twoGroupsTheFirstSubscribed()
        val activity = open()
        // The session user changes to 43 after the app has loaded. The save must therefore reload
        // the user and send both groups under 43, not only the group just added.
        backend.session = backend.session.copy(id = 43)
        pickTheSecondGroupAndSave(activity)
        waitFor { backend.subscriptions[43L] == setOf(1L, 2L) }
        assertEquals(setOf(1L, 2L), backend.subscriptions[43L])
    }

    @Test
    fun theRoomsSwitchOpensTheRoomsLoginWhenLoggedOutAndSwitchesBackToMedia() {
        val activity = open()
        activity.binding.switchView.performClick()
        ShadowLooper.idleMainLooper()
        // While logged out, the rooms switch moves navigation into the login graph, which is the
        // current destination's parent.
        assertEquals(R.id.login_nav_graph, activity.navController.currentDestination?.parent?.id)
        assertEquals(true, activity.secondaryViewModel.isRoomsMode.value)
        activity.binding.switchView.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(false, activity.secondaryViewModel.isRoomsMode.value)
        // Switching back restores MEDIA as the current mode.
        assertEquals(AppMode.MEDIA, activity.getViewModel().modeState.currentMode.value)
    }

    @Test
    fun backOnHomeClosesTheAppButFirstHidesAStackedScreen() {
        val activity = open()
        val stacked = com.branelor.app.home.ui.HomeFragment()
        // A second HomeFragment is stacked on the one shown at start.
        activity.showFragment(stacked)
        ShadowLooper.idleMainLooper()
        // The first back only hides the stacked screen; only a second back, with nothing stacked,
        // finishes the activity.
        activity.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertTrue(stacked.isHidden)
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun titleIsTheOrganizationFromTheBackend() {
        val activity = open()
        assertTrue(backend.server.received.any { it.startsWith("GET /v2/p/3896/organization.json") })
        assertEquals("Georgetown Test District", activity.binding.tvTitle.text.toString())
    }

    @Test
    fun opensOnHomeWithTheFeedFromTheBackend() {
        backend.feedItems.add(SchoolBackend.FeedItem(1, "Spirit Week starts Monday", "Dress in school colors"))
        val activity = open()
        // single() holds because at start the nav host contains only home.
        val home = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.single()
        assertTrue(home is com.branelor.app.home.ui.HomeFragment)
        val found = arrayListOf<android.view.View>()
        home.requireView().findViewsWithText(found, "Spirit Week starts Monday", android.view.View.FIND_VIEWS_WITH_TEXT)
        assertTrue(found.any { it.isShown })
    }

    /**
     * The first school has three sections, the last of kind "forms_v2_detail"; the second school
     * has one section.
     */
    private fun twoSchools() {
        backend.organization = SchoolBackend.Organization(
            3896, "Georgetown Test District", listOf(
                SchoolBackend.School(7, "Georgetown High", listOf(
                    SchoolBackend.Section(70, "Home", "home"), SchoolBackend.Section(71, "Staff", "staff"),
                    SchoolBackend.Section(72, "Form", "forms_v2_detail"))),
                SchoolBackend.School(8, "Georgetown Middle", listOf(SchoolBackend.Section(80, "Home", "home")))
            )
        )
    }

    @Test
    fun theSectionsMenuListsTheChosenSchoolsSectionsAndOpensThePickedOne() {
        twoSchools()
        val activity = open()
        chooseSchool(activity, "Georgetown High")
        assertEquals("Georgetown High", activity.binding.tvTitle.text.toString())
        val menu = activity.shown<SectionsMenuFragment>()
        assertEquals("Georgetown High", menu.binding.schoolButton.text.toString())
        tapRow(menu.binding.recyclerView, "Staff")
        waitFor { activity.navController.currentDestination?.id == R.id.staffFragment }
        assertEquals(R.id.staffFragment, activity.navController.currentDestination?.id)
        assertTrue(menu.isHidden)
    }

    @Test
    fun theSectionsMenuListsTheSchoolsFormsAfterItsSectionsAndOpensOne() {
        twoSchools()
        // Form "12" belongs to school 7, so it shows in that school's sections menu.
        backend.forms += SchoolBackend.Form("12", "Field trip", 7, emptyList())
        val activity = open()
        chooseSchool(activity, "Georgetown High")
        val list = activity.shown<SectionsMenuFragment>().binding.recyclerView
        waitFor { texts(list).contains("Field trip") }
        // Forms are listed after all the sections, in that order.
        assertEquals(listOf("Home", "Staff", "Form", "Field trip"), texts(list))
        // A form's entry opens the form, as a section of a form does.
        tapRow(list, "Field trip")
        waitFor { activity.navController.currentDestination?.id == R.id.formV2DetailsFragment }
        // The form entry passes the form's own id, "12", as formId.
        assertEquals("12", activity.navController.currentBackStackEntry?.arguments?.getString("formId"))
        activity.binding.menuButton.performClick()
        tapRow(activity.shown<SectionsMenuFragment>().binding.recyclerView, "Form")
        // The "Form" section opens the same screen but passes its section id, 72, as formId.
        waitFor { activity.navController.currentBackStackEntry?.arguments?.getString("formId") == "72" }
        assertEquals(R.id.formV2DetailsFragment, activity.navController.currentDestination?.id)
    }

    @Test
    fun theSchoolsMenuSwitchesBetweenAllSchoolsAndTheUsersSubscribedOnes() {
        twoSchools()
        // "my_schools" holds "8", so the subscribed list has only the second school.
        preferences.edit().putString("my_schools", "8").commit()
        val activity = open()
        val schools = openSchoolsMenu(activity)
        waitFor { schools.adapter.currentList.size == 2 }
        assertEquals(listOf("Georgetown High", "Georgetown Middle"), schools.adapter.currentList.map { it.name })
        assertEquals(android.view.View.VISIBLE, schools.binding.tvOnboardingTap.visibility)
        // The button switches the list to subscribed schools, and its text now offers "All
        // schools" to switch back.
        schools.binding.schoolsButton.performClick()
        waitFor { schools.adapter.currentList.size == 1 }
        assertEquals(listOf("Georgetown Middle"), schools.adapter.currentList.map { it.name })
        assertEquals("All schools", schools.binding.schoolsButton.text.toString())
    }

    @Test
    fun theSelectSchoolsDialogSubscribesTheUserToTheCheckedSchoolsGroupsOnly() {
        twoSchools()
        backend.groups.add(SchoolBackend.Group(1, "Athletics", 7, "school"))
        backend.groups.add(SchoolBackend.Group(2, "Band", 8, "school"))
        // User 42 starts subscribed to group 2, the second school's only group.
        backend.subscriptions[42L] = mutableSetOf(2L)
        preferences.edit().putString("my_schools", "8").commit()
        val activity = open()
        openSchoolsMenu(activity).binding.subscribeButton.performClick()
        val dialog = activity.shown<SelectSchoolsDialogFragment>()
        // The instructions show the first time; confirming them stores that they were seen.
        activity.shown<InstructionDialog>().requireDialog().findViewById<android.view.View>(R.id.btn_confirm).performClick()
        assertTrue(dialog.viewModel.preferences.sharedPreferences.getBoolean("select_your_schools_seen", false))
        val checks = dialog.binding.recyclerView.apply { measure(0, 0); layout(0, 0, 1000, 2000) }
        val boxes = (0 until checks.childCount).map { checks.getChildAt(it) as android.widget.CheckBox }
        // The check boxes mirror "my_schools": only the second school is checked.
        assertEquals(listOf(false, true), boxes.map { it.isChecked })
        // Clicking both flips them, so only the first school is left checked.
        boxes[0].performClick(); boxes[1].performClick()
        dialog.binding.subscribeButton.performClick()
        // Subscribing opens the groups sheet; continuing in it saves the subscriptions and closes
        // the dialog.
        val sheet = activity.shown<SelectionBottomSheetDialog<*>>()
        ShadowLooper.idleMainLooper()
        sheet.doneBinding.continueSelectionButton.performClick()
        waitFor { backend.subscriptions[42L] == setOf(1L) && !dialog.isAdded }
        assertEquals(setOf(1L), backend.subscriptions[42L])
        assertFalse(dialog.isAdded)
        // "my_schools" now holds only "7", and user 42 keeps only group 1, the first school's
        // group.
        assertEquals("7", preferences.getString("my_schools", ""))
    }

    @Test
    fun homeShowsTheDiningItemAndItsEventDotFollowsTheEventsStrip() {
        // Two events give the strip two dots, one tab each.
        backend.events += listOf(SchoolBackend.Event("Open House", "Sep 12", "Main gym"), SchoolBackend.Event("Game night", "Sep 13", "Field"))
        backend.dining.add(SchoolBackend.Dining("Lunch today", "Chicken wrap"))
        val activity = open()
        val home = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.single() as com.branelor.app.home.ui.HomeFragment
        waitFor { home.binding.tlEvents.tabCount == 2 }
        assertEquals(2, home.binding.tlEvents.tabCount)
        assertTrue(home.binding.clDining.isShown)
        // The strip comes to rest on the second event: its dot is selected.
        val events = home.binding.rvCombinedFeedEvents.apply { measure(0, 0); layout(0, 0, 1000, 400) }
        // A smooth scroll only moves as time passes, so the main looper is advanced in 100 ms
        // steps and the list laid out again each time until it settles.
        events.smoothScrollToPosition(1)
        repeat(20) { ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS); events.layout(0, 0, 1000, 400) }
        // The selected dot follows the strip's resting position, index 1.
        waitFor { home.binding.tlEvents.selectedTabPosition == 1 }
        assertEquals(1, home.binding.tlEvents.selectedTabPosition)
    }
}
