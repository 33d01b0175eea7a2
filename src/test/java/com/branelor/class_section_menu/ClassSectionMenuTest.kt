/*
 * Drives the app from sign-in to a class's section menu and checks that each entry of that menu
 * lands in its own navigation graph. The test seeds the fake backend with one user and one class,
 * logs in through the view model's auth repository, and switches the view. Before each tap it
 * reopens the section menu from the menu button, because the previous tap navigated away. Each
 * pair in the loop ties a binding property to the graph id its button should reach. The last pair
 * leaves the settings graph on screen, where the terms-of-use card is then tapped.
 */
package com.branelor.class_section_menu

import backend.SchoolBackend
import com.branelor.app.AppTest
import com.branelor.georgetownsc.R
import com.branelor.media.settings.ui.SettingsFragment
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ClassSectionMenuTest : AppTest() {

    @Test
    fun choosingAClassOpensItsSectionMenuWhichOpensEachSectionAndTheSettings() {
        backend.authUsers += SchoolBackend.AuthUser("u1", "ann@school.test", "secret")
        backend.classes += SchoolBackend.ClassRoom("c1", "Algebra")
        val activity = open()
        // last() suspends until the login flow completes, so the session exists before the view is
        // switched.
        runBlocking { activity.getViewModel().authRepository.login("ann@school.test", "secret").last() }
        activity.binding.switchView.performClick()
        listOf(
            ClassSectionMenuFragment.Binding::messagesButton to R.id.messages_nav_graph,
            ClassSectionMenuFragment.Binding::streamsButton to R.id.streams_nav_graph,
            ClassSectionMenuFragment.Binding::classInfoButton to R.id.class_info_nav_graph,
            ClassSectionMenuFragment.Binding::classworkButton to R.id.classwork_list_nav_graph,
            ClassSectionMenuFragment.Binding::documentsButton to R.id.documents_nav_graph,
            ClassSectionMenuFragment.Binding::behaviorButton to R.id.behavior_nav_graph,
            ClassSectionMenuFragment.Binding::settingsButton to R.id.settings_nav_graph
        ).forEach { (entry, graph) ->
            activity.binding.menuButton.performClick()
            entry(activity.openClassSectionMenu().binding).performClick()
            // The destination can change only after queued work runs, so the parent graph id is
            // polled before it is asserted.
            waitFor { activity.navController.currentDestination?.parent?.id == graph }
            assertEquals(graph, activity.navController.currentDestination?.parent?.id)
        }
        // The settings' terms-of-use card opens the terms in the web view.
        activity.hosted<SettingsFragment>().binding.termsOfUseCard.performClick()
        assertEquals(R.id.webViewFragment, activity.navController.currentDestination?.id)
    }
}
