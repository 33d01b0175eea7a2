/*
 * Drives the school forms section and the forms v2 section: listing, answering and submitting,
 * refusing a missing required answer, the privacy link, and choice, date and time pickers. The
 * seed gives one school a forms_v2 section named "Forms" and a "forms" section named "School
 * forms". It also adds the form "Field trip" with a required "Student name" and an optional
 * "Allergies". Submissions land in backend.formResponses as pairs of a form id and a map from
 * element id to answer. The helpers wait for the top screen, lay out question rows before typing
 * into them, search view trees for text, and confirm picker dialogs.
 */
package com.branelor.media

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import backend.SchoolBackend
import com.branelor.app.AppTest
import com.branelor.app.main.activity.MainActivity
import com.branelor.georgetownsc.R
import com.branelor.media.forms.ui.FormsFragment
import com.branelor.media.forms_v2.details.FormV2DetailsFragment
import com.branelor.media.forms_v2.ui.FormsV2ListFragment
import com.google.android.material.R as MaterialR
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Forms and forms v2, reached from the app's start. */
@RunWith(RobolectricTestRunner::class)
class FormsTest : AppTest() {

    /** The screen of type [T] the activity's navigation host shows. */
    private inline fun <reified T> MainActivity.onTop(): T {
        val host = supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
        // Polls because the screen appears only after navigation has run.
        waitFor { host.fragments.lastOrNull() is T }
        return host.fragments.last() as T
    }

    @Before
    fun seedTheForms() {
        backend.organization = SchoolBackend.Organization(3896, "Georgetown Test District", listOf(
            SchoolBackend.School(7, "Georgetown High", listOf(SchoolBackend.Section(72, "Forms", "forms_v2"), SchoolBackend.Section(73, "School forms", "forms")))
        ))
        backend.forms += SchoolBackend.Form("f1", "Field trip", 7, listOf(
            SchoolBackend.FormElement("e1", "Student name", required = true), SchoolBackend.FormElement("e2", "Allergies")
        ))
    }

    /** Opens the forms v2 section, then the form "Field trip", once its questions show. */
    private fun openTheForm(activity: MainActivity): FormV2DetailsFragment {
        openSection(activity, "Georgetown High", "Forms")
        tapRow(activity.onTop<FormsV2ListFragment>().binding.formsList, "Field trip")
        // The question count confirms both questions have loaded before any row is answered.
        return activity.onTop<FormV2DetailsFragment>().apply { waitFor { binding.questionsCount.text == "2 questions" } }
    }

    private fun FormV2DetailsFragment.answer(index: Int, text: String) {
        // Laying out the list attaches its rows, so the row at index can be found and typed into.
        val list = binding.questionsList.apply { measure(0, 0); layout(0, 0, 1000, 2000) }
        list.getChildAt(index).findViewById<EditText>(R.id.question_answer).setText(text)
    }

    /**
     * Recurses through view groups and matches a TextView's whole text exactly.
     */
    private fun View.shows(text: String): Boolean =
        (this as? TextView)?.text?.toString() == text || (this is ViewGroup && (0 until childCount).any { getChildAt(it).shows(text) })

    @Test
    fun theFormsSectionListsTheSchoolsForms() {
        val activity = open()
        openSection(activity, "Georgetown High", "School forms")
        val screen = activity.onTop<FormsFragment>()
        assertEquals("School forms", screen.binding.mainToolbarTitle.text.toString())
        tapRow(screen.binding.formsList, "Field trip")
        // The chosen form's elements become the form that ScreenObserver's forms kind builds.
        waitFor { screen.viewModel.form.value != null }
        assertEquals(listOf("Student name", "Allergies"), screen.viewModel.form.value!!.fields.map { it.name })
        // The built form's inputs are answered and its submit button sends them.
        waitFor { screen.formSubmitButton != null }
        val form = screen.binding.clFormsFragmentContainer
        // Only the EditText children are taken, in layout order, so inputs[0] is the name and
        // inputs[1] is allergies.
        val inputs = (0 until form.childCount).map { form.getChildAt(it) }.filterIsInstance<EditText>()
        inputs[0].setText("Ada")
        inputs[1].setText("Peanuts")
        screen.formSubmitButton!!.performClick()
        waitFor { backend.formResponses.isNotEmpty() }
        // The answers are keyed by element id under the form's id.
        assertEquals(listOf("f1" to mapOf("e1" to "Ada", "e2" to "Peanuts")), backend.formResponses)
    }

    @Test
    fun aFormV2IsAnsweredAndSubmitted() {
        val activity = open()
        val form = openTheForm(activity)
        form.answer(0, "Ada")
        form.binding.submitButton.performClick()
        waitFor { activity.navController.currentDestination?.id == R.id.formsV2Fragment }
        // The unanswered optional question is sent as an empty string, and submitting returns to
        // the forms list.
        assertEquals(listOf("f1" to mapOf("e1" to "Ada", "e2" to "")), backend.formResponses)
    }

    @Test
    fun aFormV2WithARequiredAnswerLeftEmptyIsRefusedAndItsPrivacyLinkOpensThePolicy() {
        val activity = open()
        val form = openTheForm(activity)
        // Only the optional question is answered, which leaves the required one empty.
        form.answer(1, "Peanuts")
        form.binding.submitButton.performClick()
        val error = activity.getString(R.string.submit_form_error)
        waitFor { activity.window.decorView.shows(error) }
        assertTrue(activity.window.decorView.shows(error))
        // The refused form stays on the details screen and sends nothing.
        assertEquals(R.id.formV2DetailsFragment, activity.navController.currentDestination?.id)
        assertTrue(backend.formResponses.isEmpty())
        // The form's privacy link opens the policy in the web view.
        form.binding.privacyLink.performClick()
        // The link navigates right away, so no wait is needed before the assertion.
        assertEquals(R.id.webViewFragment, activity.navController.currentDestination?.id)
    }

    /** The picker of type [T] the form shows, once it shows; its [button] is pressed after [set]. */
    private inline fun <reified T : androidx.fragment.app.DialogFragment> FormV2DetailsFragment.pick(button: Int, set: T.() -> Unit = {}) {
        // Waits until a picker of that type has its dialog showing, because pickers appear after
        // the tap is handled.
        waitFor { childFragmentManager.fragments.any { it is T && it.dialog?.isShowing == true } }
        // The newest picker of the type is taken, and set runs on it before its button is pressed.
        childFragmentManager.fragments.filterIsInstance<T>().last().apply(set).requireDialog().findViewById<View>(button).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun aFormV2IsAnsweredWithAChoiceADateTimeAndATimeOnceItsRequiredChoiceIsGiven() {
        // One required dropdown, a date-and-time question and a time question, each answered
        // through its own widget.
        backend.forms += SchoolBackend.Form("f2", "Bus trip", 7, listOf(
            SchoolBackend.FormElement("c", "Seat", required = true, type = "dropdown", choices = listOf("Front", "Back")),
            SchoolBackend.FormElement("d", "Leaving", type = "date_time"), SchoolBackend.FormElement("t", "Back by", type = "time")
        ))
        val activity = open()
        openSection(activity, "Georgetown High", "Forms")
        tapRow(activity.onTop<FormsV2ListFragment>().binding.formsList, "Bus trip")
        val form = activity.onTop<FormV2DetailsFragment>().apply { waitFor { binding.questionsCount.text == "3 questions" } }
        // The required choice left empty is refused.
        form.binding.submitButton.performClick()
        waitFor { activity.window.decorView.shows(activity.getString(R.string.submit_form_error)) }
        assertTrue(backend.formResponses.isEmpty())
        val rows = rows(form.binding.questionsList)
        rows[0].findViewById<View>(R.id.question_answer).performClick()
        // Option 1 of the dropdown is "Back".
        rows[0].findViewById<RadioGroup>(R.id.question_options).getChildAt(1).performClick()
        rows[1].findViewById<View>(R.id.question_answer).performClick()
        // The date picker is confirmed without choosing a day. The expected answer below uses
        // today's UTC date.
        form.pick<MaterialDatePicker<*>>(MaterialR.id.confirm_button)
        // The time picker that follows supplies 09:05, which is joined to the date as "$today
        // 09:05".
        form.pick<MaterialTimePicker>(MaterialR.id.material_timepicker_ok_button) { hour = 9; minute = 5 }
        rows[2].findViewById<View>(R.id.question_answer).performClick()
        form.pick<MaterialTimePicker>(MaterialR.id.material_timepicker_ok_button) { hour = 17; minute = 30 }
        form.binding.submitButton.performClick()
        waitFor { backend.formResponses.isNotEmpty() }
        // Today is formatted in UTC to match the picker's UTC-based day.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(Date(MaterialDatePicker.todayInUtcMilliseconds()))
        assertEquals(listOf("f2" to mapOf("c" to "Back", "d" to "$today 09:05", "t" to "17:30")), backend.formResponses)
    }
}
