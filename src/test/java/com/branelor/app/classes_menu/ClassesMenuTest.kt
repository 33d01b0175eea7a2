/*
 * Drives the rooms-side classes menu of MainActivity end to end against the seeded fake backend.
 * Each test builds the activity, flips the mode switch and opens the menu, then reads row titles
 * and selection straight from the laid-out list. The tests cover the default selection of the
 * first row and a tap on another row, and the ward picker, which reloads the list for the chosen
 * ward. They also cover a pause/resume refresh that keeps the chosen class selected by identity
 * rather than by position, and the settings entry replacing the menu.
 */
package com.branelor.app.classes_menu

import android.view.ViewGroup
import android.widget.TextView
import com.branelor.app.classes_menu.ward_selector.WardSelectorBottomSheetDialog
import backend.SchoolBackend
import com.branelor.app.AppTest
import com.branelor.app.main.activity.MainActivity
import com.branelor.georgetownsc.R
import com.branelor.core_ui.InstructionDialog
import com.branelor.media.settings.ui.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ClassesMenuTest : AppTest() {
    /**
     * Set only by openClassesMenu, so every test must call that before it touches activity or
     * controller.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()

    /** Switches the app to rooms and taps the menu button, as a user does. */
    private fun openClassesMenu(): ClassesMenuFragment {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Ten rounds of running queued main-thread work, each followed by a short real sleep, give
        // background loads time to post their results before the switch is tapped. A single idle
        // pass would run only what is already queued.
        repeat(10) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        activity.binding.switchView.performClick()
        activity.binding.menuButton.performClick()
        ShadowLooper.idleMainLooper()
        // single() fails the test if the taps added no menu fragment or added more than one.
        return activity.supportFragmentManager.fragments.filterIsInstance<ClassesMenuFragment>().single()
    }

    private fun rows(menu: ClassesMenuFragment): List<TextView> {
        val list = menu.binding.classesList
        // The list is measured and laid out by hand into a 1000 by 2000 box so that it creates its
        // row children; until then childCount is zero and no titles can be read.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById(R.id.itemTitle) }
    }

    private fun titles(menu: ClassesMenuFragment) = rows(menu).map { it.text.toString() }

    @Test
    fun theMenuListsTheUsersClassesAndATapSelectsOne() {
        backend.classes += listOf(SchoolBackend.ClassRoom("c1", "Algebra"), SchoolBackend.ClassRoom("c2", "Biology"))
        val menu = openClassesMenu()
        // The classes arrive asynchronously, so the test waits for both titles and for the first
        // row's default selection before asserting.
        waitFor { titles(menu) == listOf("Algebra", "Biology") && rows(menu)[0].isSelected }
        assertEquals(listOf("Algebra", "Biology"), titles(menu))
        assertTrue(rows(menu)[0].isSelected)
        // With no wards seeded, the ward selector stays hidden.
        assertFalse(menu.binding.wardSelector.isShown)
        // Without a selected ward the selector opens nothing.
        menu.binding.wardSelector.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.supportFragmentManager.fragments.none { it is WardSelectorBottomSheetDialog })
        (rows(menu)[1].parent as ViewGroup).performClick()
        waitFor { rows(menu)[1].isSelected }
        assertTrue(rows(menu)[1].isSelected)
        assertFalse(rows(menu)[0].isSelected)
    }

    @Test
    fun aGuardianPicksAWardAndTheMenuListsThatWardsClasses() {
        // The third ClassRoom argument ties each class to a ward, so each ward sees just one of
        // the two classes.
        backend.wards += listOf(SchoolBackend.Ward("w1", "Ann"), SchoolBackend.Ward("w2", "Bo"))
        backend.classes += listOf(SchoolBackend.ClassRoom("c1", "Algebra", "w1"), SchoolBackend.ClassRoom("c2", "Biology", "w2"))
        val menu = openClassesMenu()
        waitFor { titles(menu) == listOf("Algebra") }
        // The first ward is chosen by default and names the selector, so only its class is listed.
        assertEquals("Ann", menu.binding.wardSelector.text.toString())
        menu.binding.wardSelector.performClick()
        ShadowLooper.idleMainLooper()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<WardSelectorBottomSheetDialog>().single()
        (sheet.requireView() as ViewGroup).getChildAt(1).performClick()
        waitFor { titles(menu) == listOf("Biology") }
        assertEquals(listOf("Biology"), titles(menu))
        assertEquals("Bo", menu.binding.wardSelector.text.toString())
        // Switching wards refetches the classes with the ward id as a query parameter.
        assertTrue(backend.server.received.any { it == "GET /v1/classes?ward_id=w2" })
    }

    @Test
    fun aRefreshOnResumeKeepsTheSelectedClassWhileItIsStillListed() {
        backend.classes += listOf(SchoolBackend.ClassRoom("c1", "Algebra"), SchoolBackend.ClassRoom("c2", "Biology"))
        val menu = openClassesMenu()
        waitFor { titles(menu).size == 2 }
        (rows(menu)[1].parent as ViewGroup).performClick()
        waitFor { rows(menu)[1].isSelected }
        // A new class goes to the front, so the chosen "Biology" moves from index 1 to index 2 and
        // the selection has to follow it.
        backend.classes.add(0, SchoolBackend.ClassRoom("c0", "Art"))
        // Pausing and resuming the activity is what triggers the menu's refresh.
        controller.pause().resume()
        waitFor { titles(menu) == listOf("Art", "Algebra", "Biology") && rows(menu)[2].isSelected }
        assertEquals(listOf("Art", "Algebra", "Biology"), titles(menu))
        assertTrue(rows(menu)[2].isSelected)
    }

    @Test
    fun theSettingsEntryOpensTheSettings() {
        val menu = openClassesMenu()
        menu.binding.settingsButton.performClick()
        // The settings screen lands in the nav host's child fragment manager, not in the
        // activity's own manager.
        val host = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
        waitFor { host.fragments.any { it is SettingsFragment && it.isVisible } }
        // Beside the settings only their first visit's instructions show.
        assertTrue(host.fragments.filterNot { it is InstructionDialog }.single() is SettingsFragment)
        assertFalse(menu.isVisible)
    }
}
