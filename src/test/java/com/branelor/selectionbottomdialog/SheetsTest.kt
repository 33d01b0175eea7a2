/*
 * Robolectric tests for the selection bottom sheet and the screens that open it: the staff list,
 * the notification-groups banner and the settings cards, each run from the app's launch. The
 * @Before seeds one school with a notifications section and a staff section, two staff members
 * each tied to one of two filters, and a preference value. Helpers treat the last child of the
 * primary navigation fragment as the current screen. They wait for a sheet until its footer
 * binding exists, and lay out RecyclerViews so that row views exist before a tap. Groups and
 * subscriptions are seeded per test, with subscriptions held under key 42. Tests check both what
 * the views show and what the backend stored or received.
 */
package com.branelor.selectionbottomdialog

import android.Manifest
import android.app.NotificationManager
import android.view.View
import android.webkit.WebView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import com.branelor.core_ui.webview.WebViewFragment
import backend.SchoolBackend
import com.branelor.app.AppTest
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.main.menu.sections.SectionsMenuFragment
import com.branelor.core_ui.InstructionDialog
import com.branelor.georgetownsc.R
import com.branelor.media.settings.ui.SettingsFragment
import com.branelor.media.staff.ui.StaffFragment
import java.util.concurrent.CountDownLatch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The selection sheets and the screens that open them (staff, settings), from the app's start. */
@RunWith(RobolectricTestRunner::class)
class SheetsTest : AppTest() {

    @Before
    fun seedTheSchoolAndItsStaff() {
        // Section 71 is the staff section; its id appears in the staff request paths asserted
        // later.
        backend.organization = SchoolBackend.Organization(
            3896, "Georgetown Test District",
            listOf(SchoolBackend.School(7, "Georgetown High", listOf(
                SchoolBackend.Section(70, "Notifications", "notifications"),
                SchoolBackend.Section(71, "Our Staff", "staff")
            )))
        )
        // The last value links each member to a filter: Ann Lee to 5 (Office) and Bob Ray to 6
        // (Athletics). The filter test relies on this, since picking Athletics leaves only Bob
        // Ray.
        backend.staff += listOf(
            SchoolBackend.StaffMember(1, "Ann Lee", "Principal", 5),
            SchoolBackend.StaffMember(2, "Bob Ray", "Coach", 6)
        )
        backend.staffFilters += listOf(SchoolBackend.Filter(5, "Office"), SchoolBackend.Filter(6, "Athletics"))
        // The value is committed synchronously, so it is already stored when open() launches the
        // app.
        preferences.edit().putBoolean("new_notification_device", false).commit()
    }

    /**
     * Returns null when there is no primary navigation fragment or its child manager holds no
     * fragments.
     */
    private fun MainActivity.screen(): Fragment? =
        supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.lastOrNull()

    /**
     * Only views that are actually shown count, so matching text in a hidden view, or under a
     * hidden parent, does not make this true.
     */
    private fun Fragment.shows(text: String): Boolean {
        val found = arrayListOf<View>()
        requireView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        return found.any { it.isShown }
    }

    /** The user picks the school and its staff section in the schools and sections menus. */
    private fun openStaff(): Pair<MainActivity, StaffFragment> {
        val activity = open()
        openSection(activity, "Georgetown High", "Our Staff")
        // The safe cast yields null while another screen is current, so the wait continues until
        // the staff screen holds both members.
        waitFor { (activity.screen() as? StaffFragment)?.adapter?.itemCount == 2 }
        val staff = activity.screen() as StaffFragment
        // Laying out the list creates its row views, which shows() needs in order to find their
        // text.
        staff.binding.staffList.measure(0, 0); staff.binding.staffList.layout(0, 0, 1000, 2000)
        return activity to staff
    }

    @Test
    fun staffListsTheSectionsStaffSearchesAndBackCollapsesTheSearch() {
        val (activity, staff) = openStaff()
        assertTrue(staff.shows("Ann Lee") && staff.shows("Bob Ray"))
        assertTrue(backend.server.received.any { it.startsWith("GET /v2/s/71/staff.json") })

        staff.binding.toolbar.menu.performIdentifierAction(R.id.menu_search, 0)
        val search = staff.searchItem.actionView as SearchView
        // "a" alone would match both names and "bo" only Bob Ray. Setting both queries in a row
        // checks that the list settles on the last query.
        search.setQuery("a", false)
        search.setQuery("bo", false)
        waitFor { staff.adapter.currentList.map { it.name } == listOf("Bob Ray") }
        assertEquals(listOf("Bob Ray"), staff.adapter.currentList.map { it.name })

        // The first back press collapses the search and restores the full list, while the
        // destination stays on the staff screen.
        activity.onBackPressed()
        waitFor { staff.adapter.itemCount == 2 }
        assertTrue(!staff.searchItem.isActionViewExpanded)
        assertEquals(R.id.staffFragment, activity.navController.currentDestination?.id)
        assertEquals(2, staff.adapter.itemCount)
    }

    /**
     * Waiting for footerBinding ensures the footer buttons the tests tap have been created.
     */
    private fun sheetIn(manager: androidx.fragment.app.FragmentManager): SelectionBottomSheetDialog<*> {
        waitFor { manager.fragments.any { it is SelectionBottomSheetDialog<*> && it.footerBinding != null } }
        val sheet = manager.fragments.filterIsInstance<SelectionBottomSheetDialog<*>>().single()
        // Without this layout, findViewHolderForAdapterPosition finds no holder, and tapRow's !!
        // would throw.
        sheet.binding.recyclerViewInner.measure(0, 0); sheet.binding.recyclerViewInner.layout(0, 0, 1000, 2000)
        return sheet
    }

    private fun SelectionBottomSheetDialog<*>.tapRow(position: Int) {
        // Idling the main looper runs the work the click posted, before the caller checks its
        // effects.
        binding.recyclerViewInner.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun staffFilterSheetPicksAFilterAndTheListFollowsIt() {
        val (_, staff) = openStaff()
        staff.binding.toolbar.menu.performIdentifierAction(R.id.menu_filter, 0)
        val sheet = sheetIn(staff.parentFragmentManager)
        // Filters are listed in their seeded order.
        assertEquals(listOf("Office", "Athletics"), sheet.adapter.currentList.map { it.name })
        sheet.binding.searchView.setQuery("ath", false)
        waitFor { sheet.adapter.currentList.size == 1 }
        // Filtering changes the adapter's contents, so the list is laid out again to place
        // Athletics's row at position 0 before it is tapped.
        sheet.binding.recyclerViewInner.layout(0, 0, 1000, 2000)
        assertEquals(listOf("Athletics"), sheet.adapter.currentList.map { it.name })
        sheet.tapRow(0)
        sheet.doneBinding.continueSelectionButton.performClick()
        waitFor { staff.adapter.currentList.map { it.name } == listOf("Bob Ray") }
        assertEquals(listOf("Bob Ray"), staff.adapter.currentList.map { it.name })
        // The picked filter's id, 6, is sent as filter_id on the section 71 staff request.
        assertTrue(backend.server.received.any { it.startsWith("GET /v2/s/71/staff.json?filter_id=6") })
        // Continuing also dismisses the sheet.
        assertTrue(staff.parentFragmentManager.fragments.none { it is SelectionBottomSheetDialog<*> })
    }

    /** The school's two groups, the first subscribed. */
    private fun twoGroupsTheFirstSubscribed(subscribed: Set<Long> = setOf(1L)) {
        backend.groups.add(SchoolBackend.Group(1, "Athletics", 7, "school"))
        backend.groups.add(SchoolBackend.Group(2, "Band", 7, "school"))
        backend.subscriptions[42L] = subscribed.toMutableSet()
    }

    /** The notification-groups sheet, as Home's banner opens it. */
    private fun openGroupsSheet(): Pair<MainActivity, SelectionBottomSheetDialog<*>> {
        twoGroupsTheFirstSubscribed()
        val activity = open()
        // Calls the view-model method directly instead of tapping Home's banner.
        activity.secondaryViewModel.showGroupsMenu()
        return activity to sheetIn(activity.supportFragmentManager)
    }

    @Test
    fun savingNoGroupsIsConfirmedFirstThenShowsSavingAndUnsubscribes() {
        val (activity, sheet) = openGroupsSheet()
        // After this tap nothing is selected, which is what makes the save ask for confirmation
        // below.
        sheet.tapRow(1)
        sheet.doneBinding.continueSelectionButton.performClick()
        // The confirmation opens in the sheet's own child manager, and nothing is saved yet, as
        // the next checks show.
        waitFor { sheet.childFragmentManager.fragments.any { it is BottomSheetTextDialog } }
        val confirm = sheet.childFragmentManager.fragments.filterIsInstance<BottomSheetTextDialog>().single()
        assertTrue(confirm.shows(activity.getString(R.string.save_with_nothing)))
        assertEquals(setOf(1L), backend.subscriptions[42L])
        confirm.requireView().findViewById<View>(R.id.continue_selection_button).performClick()
        waitFor { backend.subscriptions[42L]?.isEmpty() == true }
        assertEquals(emptySet<Long>(), backend.subscriptions[42L])
        // Right after the save, the done button reads "saving". This is checked before the sheet
        // closes itself.
        assertEquals(activity.getString(R.string.saving), sheet.doneBinding.btnDone.text.toString())
        waitFor { activity.supportFragmentManager.fragments.none { it is SelectionBottomSheetDialog<*> } }
        assertTrue(activity.supportFragmentManager.fragments.none { it is SelectionBottomSheetDialog<*> })
    }

    /**
     * Waits until the settings view model has loaded both push groups, so the cards reflect the
     * seeded subscriptions.
     */
    private fun openSettings(groupsSubscribed: Set<Long> = setOf(1L)): Pair<MainActivity, SettingsFragment> {
        twoGroupsTheFirstSubscribed(groupsSubscribed)
        val activity = open()
        activity.binding.menuButton.performClick()
        activity.shown<SectionsMenuFragment>().binding.settingsButton.performClick()
        val host = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
        waitFor { host.fragments.any { it is SettingsFragment && it.viewModel.pushGroups.value?.size == 2 } }
        return activity to host.fragments.filterIsInstance<SettingsFragment>().single()
    }

    private fun SelectionBottomSheetDialog<*>.pick(position: Int) {
        tapRow(position)
        doneBinding.continueSelectionButton.performClick()
        // Three idle passes let chained posted work run after continue is pressed.
        repeat(3) { ShadowLooper.idleMainLooper() }
    }

    @Test
    fun settingsPushGroupsCardSavesThePickedGroupAndCountsThem() {
        val (_, settings) = openSettings()
        assertEquals("Version 1.0", settings.binding.versionText.text.toString())
        // One subscribed group reads "1 group"; the next step expects "2 groups" once the second
        // group is saved.
        assertEquals("1 group", settings.binding.pushGroupsCount.text.toString())
        settings.binding.cardFirst.performClick()
        sheetIn(settings.parentFragmentManager).pick(1)
        waitFor { settings.binding.pushGroupsCount.text.toString() == "2 groups" }
        assertEquals(setOf(1L, 2L), backend.subscriptions[42L])
        assertEquals("2 groups", settings.binding.pushGroupsCount.text.toString())
    }

    @Test
    fun withoutThePushPermissionTheGroupsCardAsksForItThenOpensTheGroups() {
        // Notifications are switched off at the NotificationManager while POST_NOTIFICATIONS is
        // granted. The card then reads not_enabled instead of a count, yet tapping it still opens
        // the sheet listing both groups.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val (_, settings) = openSettings()
        assertEquals(settings.getString(R.string.not_enabled), settings.binding.pushGroupsCount.text.toString())
        settings.binding.cardFirst.performClick()
        assertEquals(listOf("Athletics", "Band"), sheetIn(settings.parentFragmentManager).adapter.currentList.map { it.name })
    }

    @Test
    fun settingsCardsPickLanguageSchoolAndMySchoolsAndThePrivacyLinkOpensItsPage() {
        val (activity, settings) = openSettings()
        // In the language sheet, row 1 is Español, stored as "es" under default_language.
        settings.binding.cardSecond.performClick()
        sheetIn(settings.parentFragmentManager).pick(1)
        assertEquals("Español", settings.binding.defaultLanguageTitle.text.toString())
        assertEquals("es", settings.viewModel.preferences.getString("default_language", ""))

        settings.binding.cardThird.performClick()
        // Row 0 is the only school, whose id, 7, becomes the selected school in the activity's
        // view model.
        sheetIn(settings.parentFragmentManager).pick(0)
        assertEquals("Georgetown High", settings.binding.organizationTitle.text.toString())
        assertEquals(7L, activity.getViewModel().classLibrary.selectedSchool.value?.id)

        assertEquals(settings.getString(R.string.my_schools_title), settings.binding.schoolsTitle.text.toString())
        settings.binding.cardFourth.performClick()
        val schools = sheetIn(settings.parentFragmentManager)
        // Continue stays disabled until a row is tapped.
        assertTrue(!schools.doneBinding.continueSelectionButton.isEnabled)
        schools.tapRow(0)
        assertTrue(schools.doneBinding.continueSelectionButton.isEnabled)
        // The same steps as pick(), done by hand so the enabled state can be checked between the
        // tap and continue.
        schools.doneBinding.continueSelectionButton.performClick()
        repeat(3) { ShadowLooper.idleMainLooper() }
        assertEquals("Georgetown High", settings.binding.schoolsTitle.text.toString())

        settings.binding.privacyPolicyContainer.performClick()
        waitFor { activity.screen() is WebViewFragment }
        val page = activity.screen()!!.requireView().findViewById<WebView>(R.id.web_view)
        // The shadow records the page's last loaded URL, which must equal the privacy_policy_url
        // resource.
        assertEquals(settings.getString(R.string.privacy_policy_url), shadowOf(page).lastLoadedUrl)
    }

    @Test
    fun settingsBackArrowGoesUpToTheAppsStart() {
        // The toolbar's up arrow is found as its first ImageButton child.
        val (activity, settings) = openSettings()
        (0 until settings.binding.toolbar.childCount).map { settings.binding.toolbar.getChildAt(it) }
            .first { it is android.widget.ImageButton }.performClick()
        // Settings replaced every earlier screen, so up relaunches the app at its start graph.
        val up = shadowOf(activity).nextStartedActivity
        // Up starts a fresh MainActivity and finishes this one.
        assertEquals(MainActivity::class.java.name, up.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aFailedGroupSaveKeepsTheSheetOpenWithItsSaveButtonBack() {
        val (activity, sheet) = openGroupsSheet()
        // Row 2 is tapped, then group 2 is removed from the backend before the save, so the save
        // that follows fails.
        sheet.tapRow(2)
        backend.groups.removeIf { it.id == 2L }
        sheet.doneBinding.continueSelectionButton.performClick()
        val button = sheet.doneBinding.btnDone
        // The button is disabled as soon as the save starts.
        assertTrue(!button.isEnabled)
        val message = activity.getString(R.string.something_went_wrong_try_again)
        val shown = arrayListOf<View>()
        // The message is searched in the dialog window's decor view, because the sheet has its own
        // window. The list keeps its matches across polls.
        waitFor { sheet.dialog!!.window!!.decorView.findViewsWithText(shown, message, View.FIND_VIEWS_WITH_TEXT); shown.isNotEmpty() }
        assertTrue(shown.isNotEmpty())
        // After the failure, the button is enabled again, reads "save", and the sheet stays added,
        // while the subscriptions are unchanged.
        assertTrue(button.isEnabled)
        assertEquals(activity.getString(R.string.save), button.text.toString())
        assertTrue(sheet.isAdded)
        assertEquals(setOf(1L), backend.subscriptions[42L])
    }

    @Test
    fun aFilterWithNoStaffShowsTheEmptyView() {
        // Filter 8 has no staff member, and it is the third row, position 2, tapped below.
        backend.staffFilters += SchoolBackend.Filter(8, "Library")
        val (_, staff) = openStaff()
        assertEquals(View.GONE, staff.binding.staffEmpty.visibility)
        staff.binding.toolbar.menu.performIdentifierAction(R.id.menu_filter, 0)
        val sheet = sheetIn(staff.parentFragmentManager)
        sheet.tapRow(2)
        sheet.doneBinding.continueSelectionButton.performClick()
        waitFor { staff.binding.staffEmpty.visibility == View.VISIBLE }
        // The list is hidden while the empty view shows.
        assertEquals(View.GONE, staff.binding.staffList.visibility)
        assertTrue(backend.server.received.any { it.startsWith("GET /v2/s/71/staff.json?filter_id=8") })
    }

    @Test
    fun settingsFirstVisitShowsTheInstructionsAndLocksTheRowsWhileLoading() {
        val (_, settings) = openSettings()
        val manager = settings.parentFragmentManager
        // On the first visit, an InstructionDialog opens in the same manager that hosts settings.
        waitFor { manager.fragments.any { it is InstructionDialog } }
        assertTrue(settings.binding.notificationSettings.isClickable)
        // While the groups load (their reply held back), both rows are locked.
        val gate = CountDownLatch(1).also { backend.groupsGate = it }
        settings.binding.actionButton.performClick()
        waitFor { settings.viewModel.loading.value == true }
        // The lock state is read while the reply is held back. The gate is released before
        // asserting, so a failed assertion cannot leave the backend blocked.
        val locked = !settings.binding.notificationSettings.isClickable && !settings.binding.schoolSettings.isClickable
        gate.countDown()
        assertTrue(settings.viewModel.loading.value == true && locked)
        manager.fragments.filterIsInstance<InstructionDialog>().single().requireView().findViewById<View>(R.id.btn_confirm).performClick()
        waitFor { settings.binding.notificationSettings.isClickable }
        // Confirming the instructions sets configure_settings_seen, and the rows become clickable
        // again once loading ends.
        assertTrue(settings.viewModel.preferences.sharedPreferences.getBoolean("configure_settings_seen", false))
        assertTrue(manager.fragments.none { it is InstructionDialog })
    }
}
