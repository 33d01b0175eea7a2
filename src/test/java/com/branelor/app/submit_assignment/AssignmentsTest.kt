/*
 * Drives the assignment screens in Robolectric against a fake school backend, checking both the
 * views and what the backend recorded. Each test seeds the backend's lists, opens the main
 * activity, signs in with a rooms user and navigates from the classes menu. The private helpers
 * build on one another in a fixed order: openClasswork seeds one class and the essay,
 * openAssignment taps the essay's row, openSubmission presses the action button, and addLink fills
 * the link sheet on the submission screen. The question tests use waitPast, which moves the main
 * looper's clock forward before each check.
 */
package com.branelor.app.submit_assignment

import android.content.DialogInterface
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import backend.SchoolBackend
import com.branelor.app.AppTest
import com.branelor.app.classes_menu.ClassesMenuFragment
import com.branelor.app.main.activity.MainActivity
import com.branelor.attachments.InsertLinkBottomSheetDialog
import com.branelor.classwork.ui.ClassworkListFragment
import com.branelor.georgetownsc.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AssignmentsTest : AppTest() {
    /**
     * The one fixture assignment. Ids a1 and c1 tie it to the class that openClasswork adds, and
     * its single link is what the first test expects in the attachments list.
     */
    private val essay = SchoolBackend.Assignment(
        "a1", "c1", "Essay", "Write about the sea.", "Ada", "Lovelace", links = listOf("https://example.org/brief")
    )

    /** Rooms mode (signed in on the sign-in screen) on the first class's classwork. */
    private fun openClasswork(): MainActivity {
        backend.classes += SchoolBackend.ClassRoom("c1", "Algebra")
        backend.assignments += essay
        val activity = open()
        signIn(activity, roomsUser())
        activity.binding.menuButton.performClick()
        val menu = activity.shown<ClassesMenuFragment>()
        // The section menu is opened only once a row titled Algebra is among the menu's texts,
        // because the class list is filled after the menu is shown.
        waitFor { texts(menu.binding.classesList).contains("Algebra") }
        activity.openClassSectionMenu().binding.classworkButton.performClick()
        return activity
    }

    /**
     * Searches the whole window's view tree rather than one fragment's, so a message shown over
     * the hosted screen also counts.
     */
    private fun MainActivity.shows(text: String) = texts(window.decorView).contains(text)

    private fun openAssignment(): Pair<MainActivity, ViewAssignmentFragment> {
        val activity = openClasswork()
        tapRow(activity.hosted<ClassworkListFragment>().binding.recyclerView, "Essay")
        val screen = activity.hosted<ViewAssignmentFragment>()
        // The title matching the seeded one is the sign that the assignment's details have reached
        // the screen.
        waitFor { screen.binding.title.text == "Essay" }
        return activity to screen
    }

    private fun openSubmission(): Pair<MainActivity, SubmitAssignmentFragment> {
        val (activity, view) = openAssignment()
        view.binding.actionButton.performClick()
        val screen = activity.hosted<SubmitAssignmentFragment>()
        // The submit button reading Submit marks the submission screen as ready for input.
        waitFor { screen.binding.submitButton.text == "Submit" }
        return activity to screen
    }

    private fun addLink(activity: MainActivity, link: String): InsertLinkBottomSheetDialog {
        activity.hosted<SubmitAssignmentFragment>().binding.addLinkButton.performClick()
        val sheet = activity.hosted<InsertLinkBottomSheetDialog>()
        sheet.binding.linkEditText.setText(link)
        sheet.binding.insertButton.performClick()
        // Idling the main looper runs the work posted by the insert click. The caller can then
        // read the sheet's error or visibility right away, which is why the sheet is returned.
        ShadowLooper.idleMainLooper()
        return sheet
    }

    @Test
    fun theClassworkOpensAnAssignmentWithItsContentTeacherAndAttachments() {
        val (_, screen) = openAssignment()
        assertEquals("Write about the sea.", screen.binding.description.text.toString())
        assertEquals("Ada Lovelace", screen.binding.teacher.text.toString())
        // The attachments list shows each link as its text, so the essay's single link is the
        // whole list.
        assertEquals(listOf("https://example.org/brief"), texts(screen.binding.attachmentsList))
    }

    @Test
    fun theSubmissionsStatusOpensItsHistory() {
        // Both histories carry submission id s-a1. The expected list keeps the order they were
        // seeded in, which is also oldest first.
        backend.submissionHistories += SchoolBackend.SubmissionHistory("h1", "s-a1", "First draft", "Ada", "2026-01-05T10:00:00Z")
        backend.submissionHistories += SchoolBackend.SubmissionHistory("h2", "s-a1", "Final essay", "Ada", "2026-01-06T10:00:00Z")
        val (activity, view) = openAssignment()
        // The status view has no binding field here, so it is found by id under the screen's root.
        view.binding.root.findViewById<View>(R.id.assignment_status).performClick()
        val history = activity.hosted<SubmissionHistoryFragment>().binding.rvSubmissionHistory
        waitFor { texts(history) == listOf("First draft", "Final essay") }
        assertEquals(listOf("First draft", "Final essay"), texts(history))
    }

    @Test
    fun aFailedLoadShowsTheErrorBanner() {
        // Only loads of a1 fail. The classwork list still shows the Essay row, so the error
        // surfaces on the assignment screen itself.
        backend.failingAssignments += "a1"
        val activity = openClasswork()
        tapRow(activity.hosted<ClassworkListFragment>().binding.recyclerView, "Essay")
        // The result is unused. The call only requires that the assignment screen was opened
        // despite the failed load.
        activity.hosted<ViewAssignmentFragment>()
        waitFor { activity.shows("Could not load. Please try again.") }
        assertTrue(activity.shows("Could not load. Please try again."))
    }

    @Test
    fun turningInSendsTheCommentAndReportsIt() {
        val (activity, screen) = openSubmission()
        screen.binding.comment.setText("Done, see the link")
        // The keyboard is shown on the comment field first, so the later check that it is hidden
        // proves the submit click hid it.
        val keyboard = shadowOf(activity.getSystemService(InputMethodManager::class.java).apply { showSoftInput(screen.binding.comment, 0) })
        screen.binding.submitButton.performClick()
        waitFor { activity.shows("Assignment turned in") }
        assertTrue(activity.shows("Assignment turned in") && !keyboard.isSoftInputVisible)
        // single() also fails if the submission added or duplicated an assignment in the backend.
        assertEquals(true, backend.assignments.single().isSubmitted)
        assertEquals("Done, see the link", backend.assignments.single().comment)
    }

    @Test
    fun aFailedTurnInSaysSoAndGivesTheButtonsBack() {
        val (activity, screen) = openSubmission()
        // The submission is gone from the backend by the time it is turned in.
        backend.assignments[0] = backend.assignments[0].copy(submissionId = "s-gone")
        // The submission id was changed to one the backend does not hold, so this turn-in fails.
        screen.binding.submitButton.performClick()
        // The submit button being enabled again is the first sign that the failed call has
        // finished. The footer's secondary button must be enabled again too.
        waitFor { screen.binding.submitButton.isEnabled }
        assertTrue(screen.binding.submitButton.isEnabled && screen.binding.layoutSubmitFooter.layoutActions.secondaryButton.isEnabled)
        waitFor { activity.shows("Could not submit the assignment. Please try again.") }
        assertTrue(activity.shows("Could not submit the assignment. Please try again."))
    }

    @Test
    fun aTurnedInAssignmentShowsItsProgressBar() {
        // A second, already turned-in assignment with its own submission id, listed beside the
        // essay; the progress bar is expected only for this one.
        backend.assignments += essay.copy(id = "a2", title = "Poem", submissionId = "s-a2", isSubmitted = true)
        val activity = openClasswork()
        tapRow(activity.hosted<ClassworkListFragment>().binding.recyclerView, "Poem")
        val screen = activity.hosted<ViewAssignmentFragment>()
        waitFor { screen.binding.progressBar.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, screen.binding.progressBar.visibility)
    }

    @Test
    fun aLinkIsAddedDeletedAndClosingAsksFirstWhenSomethingChanged() {
        val (activity, screen) = openSubmission()
        addLink(activity, "https://example.org/work")
        waitFor { texts(screen.binding.recyclerView).contains("https://example.org/work") }
        assertTrue(texts(screen.binding.recyclerView).contains("https://example.org/work"))
        // The row's delete button asks first; yes removes it.
        val row = screen.binding.recyclerView.getChildAt(0)
        row.findViewById<View>(com.branelor.georgetownsc.R.id.b_delete_attachment).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { texts(screen.binding.recyclerView).isEmpty() }
        assertTrue(texts(screen.binding.recyclerView).isEmpty())
        // With a comment typed, closing asks before leaving.
        screen.binding.comment.setText("draft")
        // The footer's secondary button closes the screen. With the typed comment, a confirmation
        // dialog must appear first, and its positive button is pressed.
        screen.binding.layoutSubmitFooter.layoutActions.secondaryButton.performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Requires that confirming the close leads back to the assignment screen.
        activity.hosted<ViewAssignmentFragment>()
    }

    @Test
    fun onlyHttpAndHttpsLinksAreTaken() {
        val (activity, screen) = openSubmission()
        val sheet = addLink(activity, "ftp://example.org/work")
        // addLink has already idled the looper, so the rejection has run: the sheet stays open
        // with the error on its field and nothing joins the list.
        assertTrue(sheet.isVisible)
        assertEquals("Enter a link that starts with http:// or https://", sheet.binding.linkEditText.error.toString())
        assertTrue(texts(screen.binding.recyclerView).isEmpty())
    }

    /** Opens the question box from its header, types [question] (its counter follows) and sends it. */
    private fun ask(screen: ViewAssignmentFragment, question: String) {
        val box = screen.binding.haveQuestionView
        assertEquals(View.VISIBLE, box.visibility)
        box.findViewById<View>(R.id.header_container).performClick()
        assertEquals(View.VISIBLE, box.findViewById<View>(R.id.question_container).visibility)
        box.findViewById<EditText>(R.id.et_question_text).setText(question)
        // The counter shows the typed length over 500. For example, "When is it due?" has 15
        // characters and reads 15/500.
        assertEquals("${question.length}/500", box.findViewById<TextView>(R.id.tv_character_count).text.toString())
        box.findViewById<View>(R.id.btn_send).performClick()
    }

    /** Waits while the clock runs on: the view model waits between finding the thread and sending. */
    private fun waitPast(condition: () -> Boolean) = waitFor { ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); condition() }

    @Test
    fun askingTheTeacherSendsTheQuestionInAThreadWithTheTeacher() {
        val (_, screen) = openAssignment()
        ask(screen, "When is it due?")
        // A stored chat message means the thread lookup, the delay and the send have all happened.
        waitPast { backend.chatMessages.isNotEmpty() }
        val thread = backend.chatThreads.single()
        // Exactly one thread was created, and its only participant is teacher-c1 for class c1. The
        // message went into that thread.
        assertEquals(listOf("teacher-c1"), thread.participants.map { it.id })
        assertEquals(listOf(thread.id to "When is it due?"), backend.chatMessages.map { it.threadId to it.content })
    }

    @Test
    fun aQuestionThatCannotBeSentIsReported() {
        // From here on, the backend answers every chat send with status 500.
        backend.chatSendStatus = 500
        val (activity, screen) = openAssignment()
        ask(screen, "When is it due?")
        waitPast { activity.shows("Your message could not be sent.") }
        assertTrue(activity.shows("Your message could not be sent."))
    }
}
