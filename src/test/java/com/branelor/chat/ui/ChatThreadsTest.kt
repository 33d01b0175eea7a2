/*
 * Tests chat features beyond a plain thread. These are starting a new thread by picking class
 * members and the member search. They also cover the options sheet of a received message
 * (translate, copy, hide, report), the report screen, and removing the flag a report put on a
 * message. The helpers build on each other: newThreadTo() and openAnnsThread() seed the fake
 * backend and open a thread. options() opens the first message's sheet, and report() goes on from
 * that sheet to the report screen and submits it.
 */
package com.branelor.chat.ui

import adapters.MessagesAdapter
import android.content.ClipboardManager
import android.view.KeyEvent
import android.view.View
import androidx.navigation.fragment.findNavController
import backend.SchoolBackend
import com.branelor.app.AppTest
import com.branelor.app.main.activity.MainActivity
import com.branelor.georgetownsc.R
import com.google.android.material.chip.Chip
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** A new thread, the message options, reports and taking a flag off. */
@RunWith(RobolectricTestRunner::class)
class ChatThreadsTest : AppTest() {
    private val ann = SchoolBackend.ChatUser("u1", "Ann", "Lee")
    private val bob = SchoolBackend.ChatUser("u2", "Bob", "Ray")

    private fun send(thread: MessagesThreadFragment, text: String) {
        val field = thread.binding.senderBox.findViewById<TextInputLayout>(R.id.textInputLayout)
        field.editText!!.setText(text)
        field.findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
    }

    /** The new-message button of the class's thread list, then the member named [name]. */
    private fun newThreadTo(name: String): MessagesThreadFragment {
        // Ann and Bob are c1's two members, matching the two recipient rows waited for below.
        backend.chatMembers["c1"] = listOf(ann, bob)
        val (activity, list) = openMessages()
        list.binding.newMessageButton.performClick()
        val thread = activity.hosted<MessagesThreadFragment>()
        waitFor { rows(thread.binding.recipientsRecyclerView).size == 2 }
        // single() picks the one recipient row whose shown texts include the name, and throws if
        // none or both match.
        rows(thread.binding.recipientsRecyclerView).single { name in shownTexts(it) }.performClick()
        waitFor { thread.binding.senderBox.isShown }
        return thread
    }

    @Test
    fun choosingTheMembersOfAnExistingThreadShowsIt() {
        backend.chatThreads += SchoolBackend.ChatThread("t1", "c1", "Ann Lee", listOf(ann))
        backend.chatMessages += SchoolBackend.ChatMessage("m1", "t1", "See you at nine", ann, "2026-01-01T09:00:00Z")
        val thread = newThreadTo("Ann Lee")
        waitFor { "See you at nine" in rows(thread.binding.threadRecyclerView).flatMap { shownTexts(it) } }
        assertTrue("See you at nine" in rows(thread.binding.threadRecyclerView).flatMap { shownTexts(it) })
        assertEquals(listOf("Ann Lee"), (0 until thread.binding.chipGroup.childCount).map { (thread.binding.chipGroup.getChildAt(it) as Chip).text.toString() })
        // Choosing Ann, who already has thread t1, opens that thread instead of creating a second
        // one.
        assertEquals(1, backend.chatThreads.size)
    }

    @Test
    fun aNewThreadIsCreatedWithItsFirstMessage() {
        val thread = newThreadTo("Bob Ray")
        send(thread, "Hello Bob")
        // The view model waits between creating the thread and sending: the clock runs on.
        waitFor { ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); backend.chatMessages.any { it.content == "Hello Bob" } }
        val created = backend.chatThreads.single()
        // The created thread lists only the chosen member, u2, among its participants.
        assertEquals(listOf("u2"), created.participants.map { it.id })
        assertEquals("c1", created.classId)
        // The first message is stored under the new thread's id.
        assertEquals(created.id, backend.chatMessages.single { it.content == "Hello Bob" }.threadId)
    }

    @Test
    fun theThreadListShowsTheThreadJustCreated() {
        val thread = newThreadTo("Bob Ray")
        send(thread, "Hello Bob")
        waitFor { ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); backend.chatMessages.any { it.content == "Hello Bob" } }
        // navigateUp() returns to the thread list, which must now show the new thread's message.
        thread.findNavController().navigateUp()
        val list = (thread.requireActivity() as MainActivity).hosted<MessagesListFragment>().binding.recyclerView
        waitFor { rows(list).any { "Hello Bob" in shownTexts(it) } }
        assertTrue("Hello Bob" in shownTexts(rows(list).single()))
    }

    @Test
    fun takingOutTheOnlyChosenMemberGoesBackToChoosing() {
        val thread = newThreadTo("Bob Ray")
        (thread.binding.chipGroup.getChildAt(0) as Chip).performCloseIconClick()
        waitFor { thread.binding.recipientsRecyclerView.isShown }
        assertEquals(0, thread.binding.chipGroup.childCount)
        assertTrue(thread.binding.recipientsRecyclerView.isShown && !thread.binding.senderBox.isShown)
    }

    @Test
    fun theMembersListedFollowTheSearchFromThreeLetters() {
        backend.chatMembers["c1"] = listOf(ann, bob)
        val (activity, list) = openMessages()
        list.binding.newMessageButton.performClick()
        val thread = activity.hosted<MessagesThreadFragment>()
        waitFor { rows(thread.binding.recipientsRecyclerView).size == 2 }
        thread.binding.recipientsEditText.setText("bo")
        // With two letters the list is not filtered. Ann Lee does not contain bo, yet both rows
        // stay, and this check runs without waiting. From bob, three letters, only Bob Ray is
        // left.
        assertEquals(2, rows(thread.binding.recipientsRecyclerView).size)
        thread.binding.recipientsEditText.setText("bob")
        waitFor { rows(thread.binding.recipientsRecyclerView).size == 1 }
        assertTrue("Bob Ray" in shownTexts(rows(thread.binding.recipientsRecyclerView).single()))
    }

    /** Opens the class's thread t1 with Ann's message. */
    private fun openAnnsThread(): MessagesThreadFragment {
        backend.chatThreads += SchoolBackend.ChatThread("t1", "c1", "Ann Lee", listOf(ann))
        backend.chatMessages += SchoolBackend.ChatMessage("m1", "t1", "See you at nine", ann, "2026-01-01T09:00:00Z")
        val (activity, list) = openMessages()
        waitFor { rows(list.binding.recyclerView).isNotEmpty() }
        rows(list.binding.recyclerView).single().performClick()
        return activity.hosted<MessagesThreadFragment>().apply { binding.threadRecyclerView.itemAnimator = null }
    }

    /** Taps the thread's first message, then its options button. */
    private fun options(thread: MessagesThreadFragment): MessageOptionsBottomSheetDialog {
        waitFor { rows(thread.binding.threadRecyclerView).isNotEmpty() }
        // The cast needs the first row, Ann's m1, to be bound as a received message.
        val row = thread.binding.threadRecyclerView.findViewHolderForAdapterPosition(0) as MessagesAdapter.ReceivedMessageViewHolder
        row.receivedBinding.messageCard.performClick()
        // Tapping the card brings up the options button, which is then tapped.
        waitFor { row.receivedBinding.bOptions.isShown }
        row.receivedBinding.bOptions.performClick()
        waitFor { thread.childFragmentManager.fragments.any { it is MessageOptionsBottomSheetDialog && it.isVisible } }
        return thread.childFragmentManager.fragments.filterIsInstance<MessageOptionsBottomSheetDialog>().single()
    }

    private fun threadTexts(thread: MessagesThreadFragment) = rows(thread.binding.threadRecyclerView).flatMap { shownTexts(it) }

    @Test
    fun translatingAMessageShowsItInTheReadersLanguage() {
        // Translations are keyed by message id and language; this one is for m1 in en.
        backend.chatTranslations["m1" to "en"] = "See you at 9 o'clock"
        val thread = openAnnsThread()
        options(thread).binding.translateOption.performClick()
        waitFor { "See you at 9 o'clock" in threadTexts(thread) }
        assertTrue("See you at 9 o'clock" in threadTexts(thread))
        // The translation replaces the original text in the thread rather than showing beside it.
        assertTrue("See you at nine" !in threadTexts(thread))
    }

    @Test
    fun aMessageIsCopiedThenHidden() {
        val thread = openAnnsThread()
        options(thread).binding.copyOption.performClick()
        // This is the system clipboard; primaryClip stays null until the copy has landed.
        val clipboard = thread.requireContext().getSystemService(ClipboardManager::class.java)
        waitFor { clipboard.primaryClip != null }
        assertEquals("See you at nine", clipboard.primaryClip!!.getItemAt(0).text.toString())
        // A second options() call opens the sheet again, this time for the hide option.
        options(thread).binding.hideOption.performClick()
        waitFor { "See you at nine" !in threadTexts(thread) }
        assertTrue("See you at nine" !in threadTexts(thread))
    }

    /** Reports the thread's first message as bullying, with [text]. */
    private fun report(thread: MessagesThreadFragment, text: String): ReportMessageFragment {
        options(thread).binding.reportOption.performClick()
        val screen = (thread.requireActivity() as MainActivity).hosted<ReportMessageFragment>()
        // rb_bullyng is the reason the backend later records as REASON_TYPE_BULLYING.
        screen.binding.rgReportReason.check(R.id.rb_bullyng)
        screen.binding.etReport.setText(text)
        // The counter shows the text length out of 5000, so Not kind gives 8/5000.
        assertEquals("${text.length}/5000", screen.binding.tvCharCounter.text.toString())
        screen.binding.btnReport.performClick()
        return screen
    }

    @Test
    fun aReportedMessageReachesTheBackendAndTheThreadShowsAgain() {
        val thread = openAnnsThread()
        report(thread, "Not kind")
        // The thread being visible again means the report screen has closed after sending.
        waitFor { backend.chatReports.isNotEmpty() && thread.isVisible }
        assertEquals(listOf(SchoolBackend.ChatReport("m1", "REASON_TYPE_BULLYING", "Not kind")), backend.chatReports)
        assertTrue(thread.isVisible)
    }

    @Test
    fun aReportTheBackendRefusesSaysSo() {
        val thread = openAnnsThread()
        waitFor { rows(thread.binding.threadRecyclerView).isNotEmpty() }
        // m1 is removed from the backend after the thread has shown it, so the report of m1 made
        // next fails.
        backend.chatMessages.clear()
        val screen = report(thread, "Not kind")
        waitFor { "Your report could not be sent." in shownTexts(screen.requireActivity().window.decorView) }
        assertTrue("Your report could not be sent." in shownTexts(screen.requireActivity().window.decorView))
        // On failure the report screen stays open, with the error text on the window.
        assertTrue(screen.isVisible)
    }

    @Test
    fun theFlagOfAReportedMessageIsTakenOffFromItsSheet() {
        // Both preferences are written before the thread opens. The report on m1 added next is
        // what the flag icon shows.
        preferences.edit().putBoolean("flagged_messages", true).putString("chat_socket_url", backend.chatSocket.url).commit()
        backend.chatReports += SchoolBackend.ChatReport("m1", "REASON_TYPE_BULLYING", "Not kind")
        val thread = openAnnsThread()
        waitFor { rows(thread.binding.threadRecyclerView).isNotEmpty() }
        // This is a lambda, so each call looks up the holder at position 0 anew rather than
        // keeping one that may have been rebound.
        val flag = { (thread.binding.threadRecyclerView.findViewHolderForAdapterPosition(0) as MessagesAdapter.ReceivedMessageViewHolder).receivedBinding.flaggedIcon }
        waitFor { flag().isShown }
        flag().performClick()
        val sheet = (thread.requireActivity() as MainActivity).hosted<RemoveMessageFlagBottomSheetDialog>()
        // Back, its key's down and up, closes the sheet alone; the thread stays open.
        sheet.requireDialog().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        sheet.requireDialog().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        // Closing the sheet removes it from its fragment manager, and the thread underneath stays
        // visible.
        waitFor { !sheet.isAdded }
        assertTrue(thread.isVisible)
        flag().performClick()
        // The flag is tapped again, opening a new sheet, because the first one is gone.
        val again = (thread.requireActivity() as MainActivity).hosted<RemoveMessageFlagBottomSheetDialog>()
        again.requireView().findViewById<View>(R.id.removeFlagButton).performClick()
        // Removing the flag deletes m1's report from the backend, closes the sheet and hides the
        // flag icon.
        waitFor { backend.chatReports.isEmpty() && !again.isAdded && !flag().isShown }
        backend.chatSocket.close()
        assertTrue(backend.chatReports.isEmpty())
        assertTrue("added=${again.isAdded} flag=${flag().isShown}", !again.isAdded && !flag().isShown)
    }
}
