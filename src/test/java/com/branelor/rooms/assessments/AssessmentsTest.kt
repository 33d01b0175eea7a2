/*
 * Robolectric tests for answering a class quiz. Each test seeds one class with a two-question
 * quiz, signs in, and walks the classes menu and the classwork list to the submit screen. It then
 * chooses answers by tapping radio buttons and confirms or cancels through a dialog. The submitted
 * answers are read back from the backend's single assessment, whose answers stay null until a
 * submission is accepted. A confirmed submission puts a graded fragment into graded_container and
 * hides the question list. A refused one keeps the list and shows an error.
 */
package com.branelor.rooms.assessments

import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.core.view.children
import backend.SchoolBackend
import com.branelor.app.AppTest
import com.branelor.app.classes_menu.ClassesMenuFragment
import com.branelor.classwork.ui.ClassworkListFragment
import com.branelor.georgetownsc.R
import com.branelor.rooms.assessments.graded_view.GradedAssessmentFragment
import com.branelor.rooms.assessments.submit_view.SubmitAssessmentDialog
import com.branelor.rooms.assessments.submit_view.SubmitAssessmentFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AssessmentsTest : AppTest() {

    /** Rooms mode on the first class's classwork (as AssignmentsTest gets there), then its quiz. */
    private fun openQuiz(): SubmitAssessmentFragment {
        backend.classes += SchoolBackend.ClassRoom("c1", "Algebra")
        // Each question holds an id, its text, options as key-to-label pairs, and the correct key.
        // For x1 the options are a→"3" and b→"4", and "b" is correct, which the graded text later
        // reports as "4 (correct)".
        backend.assessments += SchoolBackend.Assessment("q1", "c1", "Quiz", listOf(
            SchoolBackend.Question("x1", "2 + 2?", listOf("a" to "3", "b" to "4"), "b"),
            SchoolBackend.Question("x2", "3 x 3?", listOf("c" to "6", "d" to "9"), "d")
        ))
        val activity = open()
        signIn(activity, roomsUser())
        activity.binding.menuButton.performClick()
        // Waits until the menu lists Algebra, so that the section menu opens on a loaded class.
        waitFor { texts(activity.shown<ClassesMenuFragment>().binding.classesList).contains("Algebra") }
        activity.openClassSectionMenu().binding.classworkButton.performClick()
        tapRow(activity.hosted<ClassworkListFragment>().binding.recyclerView, "Quiz")
        val screen = activity.hosted<SubmitAssessmentFragment>()
        // Waits for the second question's text, so that both questions' rows exist before choose
        // looks for their buttons.
        waitFor { texts(screen.binding.questionsList).contains("3 x 3?") }
        return screen
    }

    /**
     * Assumes each question row is a ViewGroup whose child at index 1 holds the radio buttons. It
     * flattens the buttons of every question and clicks the first whose label matches, so labels
     * must be unique across questions (here 3, 4, 6 and 9). first throws if no label matches.
     */
    private fun choose(screen: SubmitAssessmentFragment, choice: String) =
        screen.binding.questionsList.children.flatMap { (it as ViewGroup).getChildAt(1).let { g -> (g as ViewGroup).children } }
            .first { (it as RadioButton).text == choice }.performClick()

    /** The submit button's dialog, and its [button] tapped. */
    private fun submitDialog(screen: SubmitAssessmentFragment, button: Int) {
        screen.binding.submitButton.performClick()
        waitFor { screen.childFragmentManager.fragments.any { it is SubmitAssessmentDialog } }
        val dialog = screen.childFragmentManager.fragments.filterIsInstance<SubmitAssessmentDialog>().single()
        dialog.requireView().findViewById<View>(button).performClick()
        // Waiting until the dialog is gone ensures the tapped button has been handled before the
        // test goes on.
        waitFor { screen.childFragmentManager.fragments.none { it is SubmitAssessmentDialog } }
    }

    @Test
    fun theAnswersAreSubmittedAndTheGradedResultShows() {
        val screen = openQuiz()
        choose(screen, "4")
        // "6" is the wrong answer to x2, so the graded result must count one correct answer out of
        // two.
        choose(screen, "6")
        submitDialog(screen, R.id.confirm_button)
        waitFor { screen.childFragmentManager.findFragmentById(R.id.graded_container) is GradedAssessmentFragment }
        val graded = screen.childFragmentManager.findFragmentById(R.id.graded_container) as GradedAssessmentFragment
        // Five texts: the score line, then a question line and an answer line for each of the two
        // questions.
        waitFor { texts(graded.requireView()).size == 5 }
        // Answers are stored as option keys, not labels: "4" becomes "b" and "6" becomes "c".
        assertEquals(mapOf("x1" to "b", "x2" to "c"), backend.assessments.single().answers)
        assertEquals(listOf("Score: 1 of 2", "2 + 2?", "Your answer: 4 (correct)", "3 x 3?", "Your answer: 6 (correct answer: 9)"),
            texts(graded.requireView()))
        assertEquals(View.GONE, screen.binding.questionsList.visibility)
    }

    @Test
    fun cancellingSendsNothingAndAnUnansweredQuestionIsRefused() {
        val screen = openQuiz()
        // Only x1 is answered here, so x2 stays unanswered for the confirm step below.
        choose(screen, "4")
        submitDialog(screen, R.id.cancel_button)
        // Cancelling the dialog stores no answers at all.
        assertNull(backend.assessments.single().answers)
        // Confirming with x2 still unanswered is refused: an error shows, nothing is stored, and
        // the questions stay visible.
        submitDialog(screen, R.id.confirm_button)
        waitFor { screen.binding.error.visibility == View.VISIBLE }
        assertEquals("Your answers could not be submitted. Please try again.", screen.binding.error.text.toString())
        assertNull(backend.assessments.single().answers)
        assertEquals(View.VISIBLE, screen.binding.questionsList.visibility)
    }
}
