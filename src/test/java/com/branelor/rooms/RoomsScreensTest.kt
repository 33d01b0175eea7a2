/*
 * Robolectric tests that sign in, go through the classes menu to a class's section menu, and check
 * the class info and documents screens. Each test starts from the @Before seed of one auth user
 * and two classes, then taps through the activity. It polls with waitFor until the asynchronous
 * loads land, and checks both the rendered views and the requests that the backend's server
 * recorded. openClassInfo waits until the menu has selected the first class before using the
 * section menu, and the info tests reuse it. The documents test walks the same path by hand, after
 * seeding an organization for that class.
 */
package com.branelor.rooms

import android.widget.TextView
import backend.SchoolBackend
import com.branelor.app.AppTest
import com.branelor.app.classes_menu.ClassesMenuFragment
import com.branelor.chat.ui.MessagesListFragment
import com.branelor.georgetownsc.R
import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.rooms.class_info.ui.ClassInfoFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RoomsScreensTest : AppTest() {

    @Before
    fun seedTheRoomsUser() {
        // Exactly one user, because the tests fetch it with authUsers.single(), which would throw
        // if a second user were added.
        backend.authUsers += SchoolBackend.AuthUser("u1", "ann@school.test", "secret")
        // Order matters: c1 is at index 0, and it is the class that openClassInfo waits for and
        // the documents test overwrites by index.
        backend.classes += listOf(SchoolBackend.ClassRoom("c1", "Algebra"), SchoolBackend.ClassRoom("c2", "Biology"))
    }

    /** Signs in to rooms, switches to the rooms side and picks the classes menu's class info entry. */
    private fun openClassInfo(): ClassInfoFragment {
        val activity = open()
        signIn(activity, backend.authUsers.single())
        activity.binding.menuButton.performClick()
        val menu = activity.shown<ClassesMenuFragment>()
        // Blocks until the menu's view model has selected c1, so the section menu opened next acts
        // on that class.
        waitFor { menu.viewModel.selectedClass.value?.content?.id == "c1" }
        activity.openClassSectionMenu().binding.classInfoButton.performClick()
        // The class info screen lives in the child manager of the primary navigation fragment, not
        // in the activity's own fragment manager.
        val host = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
        // The check needs isVisible as well as presence, so the fragment returned below is shown
        // and its binding can be read.
        waitFor { host.fragments.any { it is ClassInfoFragment && it.isVisible } }
        return host.fragments.filterIsInstance<ClassInfoFragment>().single()
    }

    @Test
    fun theClassesMenuOpensTheSelectedClasssInfo() {
        // Info is seeded only for c1 in this test; the next test leaves it out to reach the error
        // path.
        backend.classDetails["c1"] = SchoolBackend.ClassDetails(
            "Bring a calculator.", listOf(SchoolBackend.Teacher("t1", "Ada", "Lovelace", "ada@school.test"))
        )
        val screen = openClassInfo()
        val list = screen.binding.teachersList
        // A RecyclerView creates no row views until it is measured and laid out, so each call lays
        // the list out in a 1000x2000 box and then reads every row as a TextView.
        fun teachers() = list.run { measure(0, 0); layout(0, 0, 1000, 2000); (0 until childCount).map { (getChildAt(it) as TextView).text.toString() } }
        waitFor { teachers().isNotEmpty() }
        assertEquals("Algebra", screen.binding.className.text.toString())
        assertEquals("Bring a calculator.", screen.binding.content.text.toString())
        // One teacher row shows the first and last name joined by a space, then a newline, then
        // the email.
        assertEquals(listOf("Ada Lovelace\nada@school.test"), teachers())
        assertEquals(true, backend.server.received.contains("GET /v1/classes/c1/info"))
    }

    @Test
    fun aClassWithoutInfoSaysItCouldNotBeLoaded() {
        val screen = openClassInfo()
        // The expected text is read from the app's string resources, so the test follows the
        // resource rather than fixed wording.
        val error = RuntimeEnvironment.getApplication().getString(R.string.class_info_error)
        waitFor { screen.binding.content.text.toString() == error }
        assertEquals(error, screen.binding.content.text.toString())
        // When the info can't be loaded, no teacher rows are listed either.
        assertEquals(0, screen.adapter.itemCount)
    }

    @Test
    fun theClassDocumentsAreItsSchoolsDocumentsAndTheOtherSectionsStillOpen() {
        // School 7 has a single section, 80, of kind "documents". Setting c1's organizationId to
        // "7" below ties the class to that school.
        backend.organization = SchoolBackend.Organization(3896, "Georgetown Test District",
            listOf(SchoolBackend.School(7, "Georgetown High", listOf(SchoolBackend.Section(80, "Documents", "documents")))))
        backend.classes[0] = SchoolBackend.ClassRoom("c1", "Algebra", organizationId = "7")
        backend.documents += listOf(SchoolBackend.DocumentNode(1, "", sectionId = 80), SchoolBackend.DocumentNode(2, "syllabus.pdf", 1, "application/pdf", sectionId = 80))
        val activity = open()
        signIn(activity, backend.authUsers.single())
        activity.binding.menuButton.performClick()
        activity.openClassSectionMenu().binding.documentsButton.performClick()
        val documents = activity.hosted<DocumentsFragment>()
        waitFor { texts(documents.binding.recyclerView).contains("syllabus.pdf") }
        assertTrue(texts(documents.binding.recyclerView).contains("syllabus.pdf"))
        // The documents are requested from section 80's path; startsWith accepts any query string
        // after it.
        assertTrue(backend.server.received.any { it.startsWith("GET /v2/s/80/directories.json") })
        // Reopening the menu after the documents screen checks that the section menu still routes
        // to another section.
        activity.binding.menuButton.performClick()
        activity.openClassSectionMenu().binding.messagesButton.performClick()
        assertTrue(activity.hosted<MessagesListFragment>().isVisible)
    }
}
