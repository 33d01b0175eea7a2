/*
 * Covers the guardian's rooms side: the behaviour screen's three tabs (notes, overview, activity
 * log) and the class stream. @Before seeds a fake backend with one guardian account, one ward in
 * one class, the guardian's rooms account and a behaviour student worth 120 points. openRooms
 * signs in, opens the classes menu, waits for the ward's class to be selected and taps either the
 * behaviour or the streams button; page then selects a behaviour tab and waits for its resumed
 * child fragment. Tests check rendered views, the request lines the server received, and the chat
 * threads and messages a note reply creates. A BadgeSocket feeds live post counts, and Firebase
 * Analytics and the notification manager are checked through Robolectric.
 */
package com.branelor.pbis.behavior

import android.app.NotificationManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.EditText
import androidx.core.view.children
import androidx.fragment.app.Fragment
import backend.BadgeSocket
import backend.SchoolBackend
import com.branelor.app.AppTest
import com.branelor.app.classes_menu.ClassesMenuFragment
import com.branelor.app.main.activity.MainActivity
import com.branelor.georgetownsc.R
import com.branelor.rooms.streams.ui.StreamsFragment
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rooms.RoomsSection

@RunWith(RobolectricTestRunner::class)
class BehaviorTest : AppTest() {

    /** A guardian whose ward Sam is in Algebra; the guardian's rooms account is r1. */
    @Before
    fun seedTheGuardian() {
        backend.authUsers += SchoolBackend.AuthUser("g1", "gina@school.test", "secret", roomsRole = "guardian")
        backend.wards += SchoolBackend.Ward("s1", "Sam")
        backend.classes += SchoolBackend.ClassRoom("c1", "Algebra", wardId = "s1")
        backend.guardianRoomsInfo = SchoolBackend.RoomsAccount("r1", "region-1")
        // The behaviour student shares id s1 with the ward and the class's wardId, which ties
        // notes, overview and chat to one student.
        backend.behaviorStudents += SchoolBackend.BehaviorStudent("s1", "Sam", "Lee", "Grade 5", points = 120)
    }

    /** Signs the guardian in to rooms, switches to the rooms side and opens [section] once the ward's class is chosen. */
    private fun openRooms(section: RoomsSection): MainActivity {
        val activity = open()
        // single() fails the test unless exactly one auth user is seeded.
        signIn(activity, backend.authUsers.single())
        activity.binding.menuButton.performClick()
        val menu = activity.shown<ClassesMenuFragment>()
        // Waits for the classes menu to select c1 before opening that class's sections.
        waitFor { menu.viewModel.selectedClass.value?.content?.id == "c1" }
        // Any section other than BEHAVIOR_SECTION taps the streams button.
        activity.openClassSectionMenu().binding.let { if (section == RoomsSection.BEHAVIOR_SECTION) it.behaviorButton else it.streamsButton }.performClick()
        return activity
    }

    /** The behaviour screen's page of type [T], after its [tab] is picked. */
    private inline fun <reified T : Fragment> BehaviorFragment.page(tab: Int): T {
        // Tab selection is asynchronous. Waiting for a resumed fragment of type T ensures its view
        // and binding exist before the test uses them.
        binding.tabLayout.getTabAt(tab)!!.select()
        waitFor { childFragmentManager.fragments.any { it is T && it.isResumed } }
        return childFragmentManager.fragments.filterIsInstance<T>().single()
    }

    /**
     * Every note belongs to rooms account r1 and student s1; only the id, author, text and time
     * vary.
     */
    private fun note(id: String, author: String, text: String, time: String) =
        SchoolBackend.BehaviorNote(id, "r1", "s1", author, text, time)

    @Test
    fun theBehaviourSectionShowsItsTabs() {
        val screen = openRooms(RoomsSection.BEHAVIOR_SECTION).hosted<BehaviorFragment>()
        // The tabs are added after the screen loads, so their count is polled.
        waitFor { screen.binding.tabLayout.tabCount == 3 }
        assertEquals(listOf("Notes", "Overview", "Activity"),
            (0 until screen.binding.tabLayout.tabCount).map { screen.binding.tabLayout.getTabAt(it)!!.text.toString() })
        waitFor { backend.server.received.contains("GET /v1/rooms/guardian/info") }
        assertTrue(backend.server.received.contains("GET /v1/rooms/guardian/info"))
    }

    @Test
    fun theNotesListExpandsARowAndItsReplyGoesToTheTeacherInANewThread() {
        // n1 by teacher t1 shows in the first row, which the reply at the end of this test uses.
        backend.behaviorNotes += note("n1", "t1", "Helped a classmate", "2026-03-05T15:45:00Z")
        backend.behaviorNotes += note("n2", "t2", "Late to class", "2026-03-04T08:10:00Z")
        val notes = openRooms(RoomsSection.BEHAVIOR_SECTION).hosted<BehaviorFragment>().page<StudentNotesFragment>(0)
        val list = notes.binding.notesRecycler
        waitFor { texts(list).containsAll(listOf("Helped a classmate", "Late to class")) }
        assertEquals(View.GONE, notes.binding.emptyText.visibility)
        // The second row opens its reply area through its arrow.
        val second = list.getChildAt(1)
        assertEquals(View.GONE, second.findViewById<View>(R.id.til_message_wrapper).visibility)
        second.findViewById<View>(R.id.iv_expand_collapse).performClick()
        // Expanding rebinds the row, so the view is fetched from the list again instead of reusing
        // second.
        waitFor { texts(list).isNotEmpty() && list.getChildAt(1).findViewById<View>(R.id.til_message_wrapper).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById<View>(R.id.til_message_wrapper).visibility)
        // Its time opens the note itself, closing the reply area again.
        list.getChildAt(1).findViewById<View>(R.id.tv_note_time).performClick()
        waitFor { texts(list).isNotEmpty() && list.getChildAt(1).findViewById<View>(R.id.til_message_wrapper).visibility == View.GONE }
        assertEquals(View.GONE, list.getChildAt(1).findViewById<View>(R.id.til_message_wrapper).visibility)
        // The first note's reply: 5 to 5000 characters can be sent.
        val first = list.getChildAt(0)
        // Send is enabled only for 5 to 5000 characters: "Good" (4) leaves it off and "Thank you!"
        // (10) turns it on.
        val send = first.findViewById<View>(R.id.btn_send_message)
        first.findViewById<EditText>(R.id.et_message_text).setText("Good")
        assertFalse(send.isEnabled)
        first.findViewById<EditText>(R.id.et_message_text).setText("Thank you!")
        assertTrue(send.isEnabled)
        send.performClick()
        // Two messages are expected: the quoted note first, then the reply.
        waitFor { backend.chatMessages.size == 2 }
        val thread = backend.chatThreads.single()
        // The new thread uses the student id s1 as classId and the note's author t1 as its only
        // participant.
        assertEquals("s1" to listOf("t1"), thread.classId to thread.participants.map { it.id })
        val (sentNote, reply) = backend.chatMessages.map { it.content }
        // The quoted note begins with the student's full name and ends with the note text, quoted
        // with spaces inside the quotes. The formatted time between them is not asserted.
        assertTrue(sentNote, sentNote.startsWith("Behavior note for Sam Lee on ") && sentNote.endsWith(": \" Helped a classmate \""))
        assertEquals("Thank you!", reply)
    }

    @Test
    fun aReplyToANoteGoesIntoTheExistingThreadWithItsTeacher() {
        backend.behaviorNotes += note("n1", "t1", "Helped a classmate", "2026-03-05T15:45:00Z")
        // An existing thread t9 with teacher t1 means the reply must reuse it: both messages go to
        // t9 and the thread count stays at 1.
        backend.chatThreads += SchoolBackend.ChatThread("t9", "s1", "Sam", listOf(SchoolBackend.ChatUser("t1", "Ada", "Lovelace")))
        val notes = openRooms(RoomsSection.BEHAVIOR_SECTION).hosted<BehaviorFragment>().page<StudentNotesFragment>(0)
        waitFor { texts(notes.binding.notesRecycler).contains("Helped a classmate") }
        val row = notes.binding.notesRecycler.getChildAt(0)
        row.findViewById<EditText>(R.id.et_message_text).setText("Thank you!")
        row.findViewById<View>(R.id.btn_send_message).performClick()
        waitFor { backend.chatMessages.size == 2 }
        assertEquals(listOf("t9", "t9"), backend.chatMessages.map { it.threadId })
        assertEquals(1, backend.chatThreads.size)
    }

    @Test
    fun aStudentWithoutNotesSeesTheEmptyText() {
        val notes = openRooms(RoomsSection.BEHAVIOR_SECTION).hosted<BehaviorFragment>().page<StudentNotesFragment>(0)
        waitFor { notes.binding.emptyText.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, notes.binding.emptyText.visibility)
        assertEquals(View.GONE, notes.binding.notesRecycler.visibility)
    }

    @Test
    fun theOverviewShowsTheStudentsPointsAndTheRewardsTheyUnlock() {
        // Rewards are listed in seeded order with their point cost.
        backend.incentives += SchoolBackend.Incentive("i1", "Extra recess", 100)
        backend.incentives += SchoolBackend.Incentive("i2", "Pizza party", 500)
        val overview = openRooms(RoomsSection.BEHAVIOR_SECTION).hosted<BehaviorFragment>().page<StudentOverviewFragment>(1)
        waitFor { overview.binding.studentName.text == "Sam Lee" && texts(overview.binding.rewardsList).size == 2 }
        assertEquals(listOf("Sam Lee", "Grade 5", "120 points"),
            listOf(overview.binding.studentName, overview.binding.studentGrade, overview.binding.studentPoints).map { it.text.toString() })
        assertEquals(listOf("Extra recess: 100 points", "Pizza party: 500 points"), texts(overview.binding.rewardsList))
        // With 120 points, the 100-point reward is reachable and the 500-point one is not, hence
        // true and then false.
        assertEquals(listOf(true, false), overview.binding.rewardsList.children.map { it.isEnabled }.toList())
        assertEquals(View.GONE, overview.binding.progressBar.visibility)
    }

    @Test
    fun anOverviewThatFailsEndsTheLoading() {
        // With no behaviour student seeded, only the progress bar hiding and the blank name are
        // checked.
        backend.behaviorStudents.clear()
        val overview = openRooms(RoomsSection.BEHAVIOR_SECTION).hosted<BehaviorFragment>().page<StudentOverviewFragment>(1)
        // Waiting for the request first keeps the progress check from passing before loading has
        // even begun.
        waitFor { backend.server.received.any { it.endsWith("/behaviors/s1/overview") } && overview.binding.progressBar.visibility == View.GONE }
        assertEquals(View.GONE, overview.binding.progressBar.visibility)
        assertEquals("", overview.binding.studentName.text.toString())
    }

    @Test
    fun theActivityLogListsTheNotesWithTheirDates() {
        backend.behaviorNotes += note("n1", "t1", "Helped a classmate", "2026-03-05T15:45:00Z")
        val log = openRooms(RoomsSection.BEHAVIOR_SECTION).hosted<BehaviorFragment>().page<BehaviorActivityLogFragment>(2)
        waitFor { texts(log.binding.activityList).isNotEmpty() }
        // Each log row's text holds a date-time line and the note text. The destructuring fails
        // unless the row has at least two lines.
        val (day, text) = texts(log.binding.activityList).single().split("\n")
        // Only the day is asserted; the rest of that line is not checked.
        assertTrue(day, day.startsWith("2026-03-05 "))
        assertEquals("Helped a classmate", text)
    }

    /**
     * Every post belongs to class c1 and has the same author and time. teacher marks teacher
     * posts, and translations maps a language code to translated text.
     */
    private fun post(id: String, message: String, teacher: Boolean = true, translations: Map<String, String> = emptyMap()) =
        SchoolBackend.StreamPost(id, "c1", "Ada Lovelace", message, "2026-03-05T10:00:00Z", teacher, translations)

    @Test
    fun theStreamPagesTheClassPostsAndItsFilterTabsReloadThem() {
        // Of the 25 posts, every fifth one (p0, p5, …, p20) is a teacher's, giving 5 teacher
        // posts.
        repeat(25) { backend.streamPosts += post("p$it", "Post $it", teacher = it % 5 == 0) }
        val stream = openRooms(RoomsSection.STREAMS_SECTION).hosted<StreamsFragment>()
        val list = stream.binding.streamsRv
        waitFor { texts(list).contains("Post 0") }
        // Scrolling toward the end of the first 20-post page makes the list request page 2,
        // bringing the total to 25.
        list.scrollToPosition(19)
        waitFor { texts(list).isNotEmpty() && stream.adapter.itemCount == 25 }
        assertEquals(25, stream.adapter.itemCount)
        val pages = backend.server.received.filter { it.startsWith("GET /v1/classes/c1/streams") }
        // Each request has list_type=all before the paging parameters. Page 1 and page 2, both
        // with size 20, are expected in that order.
        assertEquals(listOf("page=1&page_size=20", "page=2&page_size=20"), pages.map { it.substringAfter("list_type=all&") })
        // The teacher tab lists the teacher posts only.
        stream.binding.teacherPostsListFilterTl.getTabAt(1)!!.select()
        // Tab 1 reloads the list with the five teacher posts in order.
        waitFor { stream.adapter.itemCount == 5 }
        assertEquals((0 until 25 step 5).map { "p$it" }, stream.adapter.currentList!!.map { it.id })
    }

    @Test
    fun theStreamShowsTheClassNewPostsCount() {
        // The socket is started before its url is stored, and the url is stored before the app
        // opens; finally closes the socket even when an assert fails.
        val badges = BadgeSocket().apply { start() }
        preferences.edit().putString("badges_url", badges.url).commit()
        try {
            val stream = openRooms(RoomsSection.STREAMS_SECTION).hosted<StreamsFragment>()
            // setCount is sent only after the app has subscribed.
            waitFor { badges.subscriptions.isNotEmpty() }
            // A count of 3 for user g1, class c1 and the stream must show as "3 posts".
            badges.setCount("g1", "c1", "stream", 3)
            waitFor { stream.binding.backlog.text.toString() == "3 posts" }
            assertEquals("3 posts", stream.binding.backlog.text.toString())
        } finally {
            badges.close()
        }
    }

    @Test
    fun aTappedPostOpensItsTextAndAttachments() {
        // copy adds one attachment to the post built by post().
        backend.streamPosts += post("p1", "Field trip on Friday").copy(attachments = listOf("permission.pdf"))
        val list = openRooms(RoomsSection.STREAMS_SECTION).hosted<StreamsFragment>().binding.streamsRv
        waitFor { texts(list).contains("permission.pdf") }
        val row = list.getChildAt(0)
        val attachment = row.findViewById<ViewGroup>(R.id.stream_attachments).getChildAt(0)
        // While collapsed, the attachment view exists but is not shown. Clicking the row shows it
        // and lifts the message's line limit.
        assertFalse(attachment.isShown)
        row.performClick()
        assertTrue(attachment.isShown)
        assertEquals(Int.MAX_VALUE, row.findViewById<TextView>(R.id.stream_message).maxLines)
    }

    @Test
    fun translatingAPostShowsTheTranslationAndSaysSo() {
        // Only an en translation is offered, so the translated text is known in advance.
        backend.streamPosts += post("p1", "Bring your books", translations = mapOf("en" to "Bring your books (en)"))
        val activity = openRooms(RoomsSection.STREAMS_SECTION)
        val stream = activity.hosted<StreamsFragment>()
        val list = stream.binding.streamsRv
        waitFor { texts(list).contains("Bring your books") }
        list.getChildAt(0).findViewById<View>(R.id.stream_translate).performClick()
        waitFor { texts(list).contains("Bring your books (en)") }
        assertTrue(texts(list).contains("Bring your books (en)"))
        // The notice is searched across the whole window, since it lies outside the list.
        assertTrue(texts(activity.window.decorView).any { it.startsWith("Post from ") && it.endsWith(" translated") })
    }

    @Test
    fun theStreamReportsItsVisitAndOffersNotificationsUntilDismissed() {
        val notifications = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        shadowOf(notifications).setNotificationsEnabled(false)
        val analytics = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())
        // Clearing the recorded events means the screen_view check sees only what this test logs.
        analytics.loggedEvents.clear()
        val stream = openRooms(RoomsSection.STREAMS_SECTION).hosted<StreamsFragment>()
        assertTrue(analytics.loggedEvents.any { it.first == "screen_view" && it.second.getString("screen_name") == "STREAMS" })
        waitFor { stream.binding.snsBanner.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, stream.binding.snsBanner.visibility)
        // The deny button hides the banner at once, with no wait.
        stream.binding.snsBanner.findViewById<View>(R.id.b_permission_deny).performClick()
        assertEquals(View.GONE, stream.binding.snsBanner.visibility)
    }
}
