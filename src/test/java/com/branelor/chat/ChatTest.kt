/*
 * Drives a class's chat screens against the SchoolBackend fake. The tests cover opening a thread
 * from the messages list, how a received message reads and is laid out, and sending a message.
 * They also cover a send the backend refuses with status 500, retrying and deleting that failed
 * message, and marking a thread read when it is opened. Each test seeds backend threads and
 * messages before openThread() or openMessages() opens the screens. It then acts through real
 * views and waits on both the fake backend's stored data and the texts the thread rows show.
 */
package com.branelor.chat

import android.view.View
import androidx.core.graphics.ColorUtils
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import android.widget.TextView
import backend.SchoolBackend
import com.branelor.app.AppTest
import com.branelor.chat.ui.MessageFailedBottomSheetDialog
import com.branelor.chat.ui.MessagesListFragment
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.georgetownsc.R
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ChatTest : AppTest() {
    private val ann = SchoolBackend.ChatUser("u1", "Ann", "Lee")

    /**
     * Collects only the texts of the row's direct TextView children, in layout order, so nested
     * texts and non-text views are left out.
     */
    private fun rowTexts(row: View): List<String> =
        (0 until (row as ViewGroup).childCount).mapNotNull { (row.getChildAt(it) as? TextView)?.text?.toString() }

    /** Opens the class's one thread from the list. */
    private fun openThread(): MessagesThreadFragment {
        backend.chatThreads += SchoolBackend.ChatThread("t1", "c1", "Ann Lee", listOf(ann))
        backend.chatMessages += SchoolBackend.ChatMessage("m1", "t1", "See you at nine", ann, "2026-01-01T09:00:00Z")
        val (activity, list) = openMessages()
        // Rows load after the screen opens, and single() below would throw on an empty list.
        waitFor { rows(list.binding.recyclerView).isNotEmpty() }
        rows(list.binding.recyclerView).single().performClick()
        // Without item animations a replaced row leaves the list at once (the test's clock does not run them).
        return activity.hosted<MessagesThreadFragment>().apply { binding.threadRecyclerView.itemAnimator = null }
    }

    private fun threadTexts(thread: MessagesThreadFragment) =
        rows(thread.binding.threadRecyclerView).flatMap { shownTexts(it) }

    /** Writes [text] in the sender box and taps its send icon. */
    private fun send(thread: MessagesThreadFragment, text: String) {
        val field = thread.binding.senderBox.findViewById<TextInputLayout>(R.id.textInputLayout)
        field.editText!!.setText(text)
        field.findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
    }

    @Test
    fun anOpenedThreadShowsItsMessages() {
        val thread = openThread()
        waitFor { "See you at nine" in threadTexts(thread) }
        assertTrue("See you at nine" in threadTexts(thread))
        assertEquals("Ann Lee", thread.binding.mboundView1.text.toString())
        assertTrue(thread.binding.senderBox.isShown)
    }

    @Test
    fun aReceivedMessageReadsOnItsBubbleAndItsSenderStandsBesideTheAvatar() {
        val thread = openThread()
        waitFor { "See you at nine" in threadTexts(thread) }
        val row = rows(thread.binding.threadRecyclerView).single()
        val body = row.findViewById<TextView>(R.id.body)
        val bubble = row.findViewById<CardView>(R.id.card).cardBackgroundColor.defaultColor
        // The message text must keep a contrast ratio of at least 4.5 to 1 against the bubble's
        // default card colour.
        assertTrue(ColorUtils.calculateContrast(body.currentTextColor, bubble) >= 4.5)
        // single() fails unless exactly one direct child of the row reads Ann Lee.
        val name = (0 until (row as ViewGroup).childCount).map { row.getChildAt(it) }.single { (it as? TextView)?.text == "Ann Lee" }
        assertTrue(name.left >= row.findViewById<View>(R.id.avatar).right)
    }

    @Test
    fun aSentMessageReachesTheThreadAndShowsAsSent() {
        val thread = openThread()
        waitFor { "See you at nine" in threadTexts(thread) }
        send(thread, "On my way")
        // Waiting on both sides means the backend has stored the message and the thread already
        // shows it.
        waitFor { backend.chatMessages.any { it.content == "On my way" } && "On my way" in threadTexts(thread) }
        assertEquals("t1", backend.chatMessages.single { it.content == "On my way" }.threadId)
        // Once the pending label Sending… is gone, the message must show with neither that label
        // nor a Not sent label.
        waitFor { "Sending…" !in threadTexts(thread) }
        assertTrue("On my way" in threadTexts(thread))
        assertTrue(threadTexts(thread).none { it == "Sending…" || it.startsWith("Not sent") })
    }

    @Test
    fun aMessageTheBackendRefusesShowsAsNotSent() {
        // This is set before the thread opens, so the very first send is answered with 500.
        backend.chatSendStatus = 500
        val thread = openThread()
        waitFor { "See you at nine" in threadTexts(thread) }
        send(thread, "On my way")
        waitFor { "Not sent. Tap to send again." in threadTexts(thread) }
        assertTrue("Not sent. Tap to send again." in threadTexts(thread))
        assertTrue(backend.chatMessages.none { it.content == "On my way" })
    }

    @Test
    fun theMessagesSectionListsTheClassThreadsAndATapOpensOneMarkedAsRead() {
        backend.chatThreads += SchoolBackend.ChatThread("t1", "c1", "Ann Lee", listOf(ann), unread = 2)
        backend.chatMessages += SchoolBackend.ChatMessage("m1", "t1", "See you at nine", ann, "2026-01-01T09:00:00Z")
        val (activity, list) = openMessages()
        waitFor { rows(list.binding.recyclerView).isNotEmpty() }
        val row = rows(list.binding.recyclerView).single()
        // Expected row order is the thread title, then Staff, then the last message text.
        assertEquals(listOf("Ann Lee", "Staff", "See you at nine"), rowTexts(row))
        row.performClick()
        waitFor { backend.readThreads.isNotEmpty() }
        assertEquals(listOf("t1"), backend.readThreads)
        ShadowLooper.idleMainLooper()
        // No visible MessagesListFragment may be left under the navigation host once the tap has
        // opened the thread.
        assertTrue(activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.none { it is MessagesListFragment && it.isVisible })
    }

    /** The shown view of the thread's rows that reads [text]. */
    private fun threadView(thread: MessagesThreadFragment, text: String): View {
        // The search is depth-first. A shown TextView with exactly the text matches; otherwise the
        // children are searched in order and the first match wins. firstNotNullOf below throws if
        // no row holds the text.
        fun find(view: View): View? = when {
            view is TextView && view.isShown && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        return rows(thread.binding.threadRecyclerView).firstNotNullOf { find(it) }
    }

    private fun failedSend(): MessagesThreadFragment {
        backend.chatSendStatus = 500
        val thread = openThread()
        waitFor { "See you at nine" in threadTexts(thread) }
        send(thread, "On my way")
        waitFor { "Not sent. Tap to send again." in threadTexts(thread) }
        return thread
    }

    @Test
    fun aTapSendsAFailedMessageAgain() {
        val thread = failedSend()
        // The status goes back to 200 before the retry, so the tap on the failed label is the only
        // send that can succeed. The count of 1 below shows that the refused first try stored
        // nothing.
        backend.chatSendStatus = 200
        threadView(thread, "Not sent. Tap to send again.").performClick()
        waitFor { backend.chatMessages.any { it.content == "On my way" } && "Not sent. Tap to send again." !in threadTexts(thread) }
        assertEquals(1, backend.chatMessages.count { it.content == "On my way" })
        assertTrue("On my way" in threadTexts(thread))
        assertTrue(threadTexts(thread).none { it.startsWith("Not sent") })
    }

    @Test
    fun aFailedMessageCanBeDeleted() {
        val thread = failedSend()
        var card = threadView(thread, "On my way")
        // Climbs from the message text to its enclosing CardView, the bubble whose tap opens the
        // failed-message sheet.
        while (card !is CardView) card = card.parent as View
        card.performClick()
        waitFor { thread.childFragmentManager.fragments.any { it is MessageFailedBottomSheetDialog } }
        (thread.childFragmentManager.fragments.single() as MessageFailedBottomSheetDialog).binding.deleteButton.performClick()
        waitFor { "On my way" !in threadTexts(thread) }
        assertTrue("On my way" !in threadTexts(thread))
        // Deleting the failed message leaves the received one in place.
        assertTrue("See you at nine" in threadTexts(thread))
    }
}
