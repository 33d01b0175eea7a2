/*
 * Tests the flows that need WorkManager, including a sent question followed by its worker, a
 * failed chat message sent again, a picked file, and a tapped attachment. Before each test, a
 * WorkManager instance is installed for the test's application. The tests then seed the fake
 * backend, sign in and open class c1. Text checks go through shownLaidOutTexts, which counts only
 * views that are shown and forces a layout first. shownView finds the view that holds a given text
 * so it can be clicked.
 */
package com.branelor.app.submit_assignment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.view.children
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import backend.SchoolBackend
import com.branelor.app.AppTest
import com.branelor.app.classes_menu.ClassesMenuFragment
import com.branelor.app.main.activity.MainActivity
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.attachments.AttachmentsPreviewFragment
import com.branelor.attachments.InsertLinkBottomSheetDialog
import com.branelor.chat.ui.MessageFailedBottomSheetDialog
import com.branelor.chat.ui.MessagesListFragment
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.class_section_menu.ClassSectionMenuFragment
import com.branelor.classwork.ui.ClassworkListFragment
import com.branelor.georgetownsc.R
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import rooms.RoomsSection
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class WorkersTest : AppTest() {
    /**
     * The other chat participant, who is also the author of the seeded message.
     */
    private val ann = SchoolBackend.ChatUser("u1", "Ann", "Lee")

    /**
     * WorkManager as the app has it on a device, where the library's startup provider initializes it
     * with the default configuration; here each test's application gets its own.
     */
    @Before
    fun startWorkManager() {
        val configuration = Configuration.Builder().build()
        // setDelegate installs this instance as the one WorkManager's getInstance returns, with
        // tasks running on the configuration's own executor.
        WorkManagerImpl.setDelegate(WorkManagerImpl(RuntimeEnvironment.getApplication(), configuration, WorkManagerTaskExecutor(configuration.taskExecutor)))
    }

    /** Rooms mode (signed in on the sign-in screen), the class picked in the classes menu. */
    private fun openClass(): Pair<MainActivity, ClassesMenuFragment> {
        backend.classes += SchoolBackend.ClassRoom("c1", "Algebra")
        val activity = open()
        signIn(activity, roomsUser())
        activity.binding.menuButton.performClick()
        val menu = activity.shown<ClassesMenuFragment>()
        waitFor { shownLaidOutTexts(menu.binding.classesList).contains("Algebra") }
        return activity to menu
    }

    /**
     * Returns the texts in depth-first order and skips any view whose isShown is false, including
     * views under a hidden ancestor. Each ViewGroup is measured with spec 0 (UNSPECIFIED, size 0)
     * and laid out in a 1000 by 2000 box before its children are read. This makes lists such as
     * RecyclerViews create and bind their rows first.
     */
    private fun shownLaidOutTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> { view.measure(0, 0); view.layout(0, 0, 1000, 2000); view.children.flatMap { shownLaidOutTexts(it) }.toList() }
        else -> emptyList()
    }

    private fun MainActivity.shows(text: String) = shownLaidOutTexts(window.decorView).contains(text)

    /**
     * Each check first moves the main looper's clock 500 ms forward, so delayed posts become due.
     */
    private fun waitPast(condition: () -> Boolean) = waitFor { ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); condition() }

    private fun openAssignment(): Pair<MainActivity, ViewAssignmentFragment> {
        backend.assignments += SchoolBackend.Assignment("a1", "c1", "Essay", "Write about the sea.", "Ada", "Lovelace")
        val (activity, _) = openClass()
        // Goes straight to the classwork section instead of clicking through the section menu.
        activity.navigateToSection(RoomsSection.CLASSWORK_SECTION)
        tapRow(activity.hosted<ClassworkListFragment>().binding.recyclerView, "Essay")
        val screen = activity.hosted<ViewAssignmentFragment>()
        waitFor { screen.binding.title.text == "Essay" }
        return activity to screen
    }

    @Test
    fun aQuestionSentFromAnAssignmentIsFollowedByItsWorkerAndReportedSent() {
        val (activity, screen) = openAssignment()
        val box = screen.binding.haveQuestionView
        box.findViewById<View>(R.id.header_container).performClick()
        box.findViewById<EditText>(R.id.et_question_text).setText("When is it due?")
        box.findViewById<View>(R.id.btn_send).performClick()
        waitPast { activity.shows("Message sent") }
        assertTrue(activity.shows("Message sent"))
        assertEquals(listOf("When is it due?"), backend.chatMessages.map { it.content })
    }

    @Test
    fun theWorkerFailsForAMessageTheStoreDoesNotHoldAndTheBannerSaysSo() {
        val (activity, screen) = openAssignment()
        // Emits an id that matches no stored message. The follow-up then fails and the banner is
        // expected; the Boolean from tryEmit is not checked.
        screen.viewModel.sentMessageIds.tryEmit("no-such-message")
        waitFor { activity.shows("Your message could not be sent.") }
        assertTrue(activity.shows("Your message could not be sent."))
    }

    /**
     * Returns the first shown TextView, in depth-first order, whose text equals the given one; it
     * returns null if none matches.
     */
    private fun shownView(view: View, text: String): View? = when {
        view is TextView && view.isShown && view.text.toString() == text -> view
        view is ViewGroup -> view.children.firstNotNullOfOrNull { shownView(it, text) }
        else -> null
    }

    private fun threadTexts(thread: MessagesThreadFragment) = shownLaidOutTexts(thread.binding.threadRecyclerView)

    @Test
    fun aFailedMessageIsSentAgainInTheBackgroundFromItsSheet() {
        backend.chatThreads += SchoolBackend.ChatThread("t1", "c1", "Ann Lee", listOf(ann))
        backend.chatMessages += SchoolBackend.ChatMessage("m1", "t1", "See you at nine", ann, "2026-01-01T09:00:00Z")
        // Set before the thread opens so the first send of the new message fails.
        backend.chatSendStatus = 500
        val (activity, menu) = openClass()
        menu.binding.classesList.getChildAt(0).performClick()
        // The section menu is opened only after the view model holds c1 as the selected class.
        waitFor { menu.viewModel.selectedClass.value?.data?.id == "c1" }
        activity.hosted<ClassSectionMenuFragment>().binding.messagesButton.performClick()
        val list = activity.hosted<MessagesListFragment>().binding.recyclerView
        waitFor { shownLaidOutTexts(list).isNotEmpty() }
        list.getChildAt(0).performClick()
        // With no item animator, rows replaced during the status changes are not kept in the tree
        // while they animate out, so they cannot be counted twice.
        val thread = activity.hosted<MessagesThreadFragment>().apply { binding.threadRecyclerView.itemAnimator = null }
        waitFor { "See you at nine" in threadTexts(thread) }
        val field = thread.binding.senderBox.findViewById<TextInputLayout>(R.id.textInputLayout)
        field.editText!!.setText("On my way")
        // The text field's end icon acts as the send button.
        field.findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        waitFor { "Not sent. Tap to send again." in threadTexts(thread) }
        // The backend now accepts sends, so the resend can succeed.
        backend.chatSendStatus = 200
        var card = shownView(thread.binding.threadRecyclerView, "On my way")!!
        // Climbs from the matched text view up to the enclosing CardView, the row's clickable
        // surface. The !! assumes that the text is shown.
        while (card !is CardView) card = card.parent as View
        card.performClick()
        waitFor { thread.childFragmentManager.fragments.any { it is MessageFailedBottomSheetDialog } }
        (thread.childFragmentManager.fragments.single() as MessageFailedBottomSheetDialog).binding.resendButton.performClick()
        // All three must hold: the message reached the backend, the failure label is gone, and the
        // sending label is gone.
        waitFor { backend.chatMessages.any { it.content == "On my way" } && "Not sent. Tap to send again." !in threadTexts(thread) && "Sending…" !in threadTexts(thread) }
        // A count of one shows that the failed attempt stored nothing and the resend stored the
        // message once.
        assertEquals(1, backend.chatMessages.count { it.content == "On my way" })
        assertTrue("On my way" in threadTexts(thread))
        assertTrue(threadTexts(thread).none { it == "Sending…" || it.startsWith("Not sent") })
    }

    @Test
    fun aFilePickedInTheAttachmentsSheetJoinsTheSubmission() {
        val (activity, view) = openAssignment()
        view.binding.actionButton.performClick()
        val submit = activity.hosted<SubmitAssignmentFragment>()
        waitFor { submit.binding.submitButton.text == "Submit" }
        submit.binding.root.findViewById<View>(R.id.add_files_button).performClick()
        val sheet = activity.hosted<AttachmentsBottomSheetDialog>()
        sheet.binding.addFileButton.performClick()
        // The sheet's add-file button starts a document picker for a result; the shadow returns
        // that started intent.
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        // Feeds RESULT_OK back with a file URI. The sheet lists the file as essay.pdf, the last
        // segment of that path.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("file:///sdcard/Documents/essay.pdf")))
        waitFor { shownLaidOutTexts(sheet.binding.filesList).contains("essay.pdf") }
        sheet.binding.confirmButton.performClick()
        waitFor { shownLaidOutTexts(submit.binding.recyclerView).contains("essay.pdf") }
        assertTrue(shownLaidOutTexts(submit.binding.recyclerView).contains("essay.pdf"))
    }

    @Test
    fun aTappedAttachmentOpensInTheAttachmentViewer() {
        val (activity, view) = openAssignment()
        view.binding.actionButton.performClick()
        val submit = activity.hosted<SubmitAssignmentFragment>()
        waitFor { submit.binding.submitButton.text == "Submit" }
        submit.binding.addLinkButton.performClick()
        val sheet = activity.hosted<InsertLinkBottomSheetDialog>()
        sheet.binding.linkEditText.setText("https://example.org/brief")
        sheet.binding.insertButton.performClick()
        waitFor { shownLaidOutTexts(submit.binding.recyclerView).contains("https://example.org/brief") }
        // Index 0 is the only row, the link just inserted.
        submit.binding.recyclerView.getChildAt(0).performClick()
        val viewer = activity.hosted<AttachmentsPreviewFragment>()
        waitFor { shownLaidOutTexts(viewer.pages).isNotEmpty() }
        assertEquals("https://example.org/brief", shownLaidOutTexts(viewer.pages).first())
        // The page's open button starts an activity whose data is the link's URI.
        viewer.pages.getChildAt(0).findViewById<View>(R.id.attachment_page_open).performClick()
        assertEquals(Uri.parse("https://example.org/brief"), shadowOf(activity).nextStartedActivity.data)
    }
}
