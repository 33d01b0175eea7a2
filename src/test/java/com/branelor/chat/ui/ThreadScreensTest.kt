/*
 * Covers the thread screen's side screens and its sender box. The tests cover the attachments list
 * and downloads into a picked file, rebinding recycled message rows, the members list and socket
 * delivery. They also cover drafts kept across navigation, the attachments sheet for files, videos
 * and edited pictures, and a blank message. openThread() seeds one class, one thread with Ann and
 * Bo and one message, then opens that thread through the messages list. The activity it stores in
 * the lateinit field is reused by every later step, and teardown closes the fake chat socket.
 */
package com.branelor.chat.ui

import adapters.MessagesAdapter
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import backend.SchoolBackend
import com.branelor.app.AppTest
import com.branelor.app.main.activity.MainActivity
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.attachments.AttachmentsPreviewFragment
import com.branelor.image_editor.ChooseInputPhotoBottomSheetDialog
import com.branelor.image_editor.ImageEditorActivity
import com.branelor.georgetownsc.R
import com.google.android.material.textfield.TextInputLayout
import java.io.ByteArrayOutputStream
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ThreadScreensTest : AppTest() {
    private val ann = SchoolBackend.ChatUser("u1", "Ann", "Lee")
    private val bo = SchoolBackend.ChatUser("u2", "Bo", "Kim", "PARTICIPANT_TYPE_STUDENT")
    /**
     * Only openThread() with first true sets this field; openThread(first = false) and the tests
     * read it afterwards.
     */
    private lateinit var activity: MainActivity

    @After
    fun closeTheSocket() = backend.chatSocket.close()

    private fun listTexts(list: RecyclerView) = rows(list).flatMap { shownTexts(it) }

    /** Opens the rooms class's messages (rooms → classes menu → Messages) and there its one thread. */
    private fun openThread(first: Boolean = true): MessagesThreadFragment {
        if (first) {
            backend.classes += SchoolBackend.ClassRoom("c1", "Algebra")
            backend.chatThreads += SchoolBackend.ChatThread("t1", "c1", "Ann Lee", listOf(ann, bo))
            backend.chatMessages += SchoolBackend.ChatMessage("m1", "t1", "See you at nine", ann, "2026-01-01T09:00:00Z")
            activity = openMessages().first
        }
        val list = activity.hosted<MessagesListFragment>().binding.recyclerView
        waitFor { rows(list).isNotEmpty() }
        rows(list).single().performClick()
        return activity.hosted<MessagesThreadFragment>().apply { binding.threadRecyclerView.itemAnimator = null }
    }

    @Test
    fun theThreadMenuListsItsAttachmentsAndOneDownloadsIntoThePickedFile() {
        backend.chatAttachments += SchoolBackend.ChatAttachment("a1", "m1", "homework.txt", "Page 12")
        val thread = openThread()
        thread.binding.toolbar.menu.performIdentifierAction(R.id.thread_attachments, 0)
        val list = activity.hosted<MessagesThreadAttachmentsFragment>().binding.recyclerView
        waitFor { "homework.txt" in listTexts(list) }
        // The one attachment row shows its file name and a Download button, and nothing else.
        assertEquals(listOf("homework.txt", "Download"), listTexts(list))
        rows(list).single().findViewById<View>(R.id.attachment_download).performClick()
        // The download first asks for a target file: the started intent must be
        // ACTION_CREATE_DOCUMENT, titled with the attachment's name.
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.action)
        assertEquals("homework.txt", picker.getStringExtra(Intent.EXTRA_TITLE))
        val file = Uri.parse("content://downloads/homework.txt")
        val saved = ByteArrayOutputStream()
        // Writes to the picked content URI go to saved, so the bytes written can be read back.
        shadowOf(activity.contentResolver).registerOutputStream(file, saved)
        // Answers the picker with RESULT_OK and the chosen URI, which starts the write.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(file))
        waitFor { saved.size() > 0 }
        assertEquals("Page 12", saved.toString())
    }

    @Test
    fun aMessagesAttachmentDownloadsIntoThePickedFileAndOpensInTheViewer() {
        backend.chatAttachments += SchoolBackend.ChatAttachment("a1", "m1", "homework.txt", "Page 12")
        val messages = openThread().binding.threadRecyclerView
        waitFor { "homework.txt" in listTexts(messages) }
        messages.findViewById<View>(R.id.attachment_download).performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals("homework.txt", picker.getStringExtra(Intent.EXTRA_TITLE))
        // A file URI into the cache directory, so the written bytes can be read back from disk
        // below.
        val file = File(activity.cacheDir, "homework.txt")
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        waitFor { "Download complete" in shownTexts(activity.window.decorView) }
        assertTrue("Download complete" in shownTexts(activity.window.decorView))
        assertEquals("Page 12", file.readText())
        // Tapping the name opens the preview, whose page shows the name and an Open button.
        messages.findViewById<View>(R.id.attachment_name).performClick()
        val viewer = activity.hosted<AttachmentsPreviewFragment>()
        assertEquals(listOf("homework.txt", "Open"), rows(viewer.pages).flatMap { shownTexts(it) })
    }

    /** A row bound again, as recycling does, shows one spacing and no attachments of the message it showed before. */
    @Test
    fun aRecycledMessageRowShowsOnlyItsOwnAttachments() {
        // m3 and m4 come from a user with roomsUser()'s id, so the loop below checks rows of this
        // user as well as rows from Ann and Bo.
        val me = SchoolBackend.ChatUser(roomsUser().id, "Tia", "Ward")
        backend.chatMessages += SchoolBackend.ChatMessage("m2", "t1", "Noted", bo, "2026-01-01T09:05:00Z")
        backend.chatMessages += SchoolBackend.ChatMessage("m3", "t1", "Here it is", me, "2026-01-01T09:10:00Z")
        backend.chatMessages += SchoolBackend.ChatMessage("m4", "t1", "Thanks", me, "2026-01-01T09:15:00Z")
        backend.chatAttachments += SchoolBackend.ChatAttachment("a1", "m1", "homework.txt", "Page 12")
        backend.chatAttachments += SchoolBackend.ChatAttachment("a2", "m3", "answers.txt", "Page 13")
        val messages = openThread().binding.threadRecyclerView
        waitFor { "answers.txt" in listTexts(messages) && "homework.txt" in listTexts(messages) }
        val adapter = messages.adapter as MessagesAdapter
        // Returns the adapter position of the message with that id; single() throws unless the
        // message is there exactly once.
        fun at(id: String) = (0 until adapter.itemCount).single { adapter.getItem(it)?.id == id }
        // Each pair puts a message with an attachment next to one without: m1 (Ann) with m2 (Bo),
        // and m3 with m4, both from this user.
        for ((withFiles, without) in listOf("m1" to "m2", "m3" to "m4")) {
            val holder = messages.findViewHolderForAdapterPosition(at(withFiles)) as app.chat.adapter.BindingViewHolder
            val files = holder.itemView.findViewById<RecyclerView>(R.id.attachments)
            // The holder was already bound once when the list showed it; binding again must still
            // leave exactly one item decoration, not add a second.
            adapter.bindViewHolder(holder, at(withFiles))
            assertEquals(withFiles, 1, files.itemDecorationCount)
            // Rebinding the same holder to a message without attachments must clear the nested
            // list's adapter, so no file from before stays.
            adapter.bindViewHolder(holder, at(without))
            assertEquals(without, null, files.adapter)
        }
    }

    @Test
    fun theThreadTitleListsItsMembersStaffFirst() {
        openThread().binding.mboundView1.performClick()
        val list = activity.hosted<MessagesThreadMembersFragment>().binding.recyclerView
        waitFor { rows(list).size == 2 }
        // Ann, who has no participant type here, is listed before Bo, a PARTICIPANT_TYPE_STUDENT.
        // first() is each row's first shown text.
        assertEquals(listOf("Ann Lee", "Bo Kim"), rows(list).map { shownTexts(it).first() })
    }

    @Test
    fun aMessageArrivingOnTheSocketShowsInTheOpenThread() {
        preferences.edit().putString("chat_socket_url", backend.chatSocket.url).commit()
        val thread = openThread()
        waitFor { backend.chatSocket.subscriptions.isNotEmpty() }
        // The socket subscription must include the pair c1 to 2.
        assertEquals(("c1" to 2) in backend.chatSocket.subscriptions.single().pairs, true)
        // Pushes a new message for t1 as if it had come in over the socket.
        backend.receiveChatMessage(SchoolBackend.ChatMessage("m2", "t1", "Running late", ann, "2026-01-01T10:00:00Z"))
        waitFor { "Running late" in listTexts(thread.binding.threadRecyclerView) }
        assertTrue("Running late" in listTexts(thread.binding.threadRecyclerView))
    }

    @Test
    fun aDraftLeftInAClosedThreadComesBackWhenItOpensAgain() {
        val field = openThread().binding.senderBox.findViewById<EditText>(R.id.messageEditText)
        field.setText("Half a thought")
        // Leaves the thread with the text still typed; reopening it below must restore the text.
        activity.hosted<MessagesThreadFragment>().findNavController().navigateUp()
        val reopened = openThread(first = false)
        assertEquals("Half a thought", reopened.binding.senderBox.findViewById<EditText>(R.id.messageEditText).text.toString())
    }

    /** The sender box's add button, then its attachments sheet. */
    private fun addSheet(thread: MessagesThreadFragment): AttachmentsBottomSheetDialog {
        thread.binding.senderBox.findViewById<View>(R.id.btnaddAttachment).performClick()
        waitFor { thread.childFragmentManager.fragments.any { it is AttachmentsBottomSheetDialog && it.isVisible } }
        // Several sheets may sit in the child fragments after earlier picks, so the last visible
        // one is taken.
        return thread.childFragmentManager.fragments.filterIsInstance<AttachmentsBottomSheetDialog>().last { it.isVisible }
    }

    @Test
    fun filesPickedForAMessageShowInTheSenderBoxUpToTheirLimit() {
        // The limit is one document per message, so the second pick below must be refused.
        preferences.edit().putInt("chat_max_documents", 1).commit()
        val thread = openThread()
        // Each pick opens a new sheet, answers its file picker with a file URI and confirms once
        // the name shows in the sheet.
        fun pick(name: String) {
            val sheet = addSheet(thread)
            sheet.binding.addFileButton.performClick()
            val picker = shadowOf(activity).nextStartedActivityForResult
            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("file:///sdcard/Documents/$name")))
            waitFor { name in shownTexts(sheet.binding.filesList) }
            sheet.binding.confirmButton.performClick()
        }
        val documents = thread.binding.senderBox.findViewById<RecyclerView>(R.id.rvDocumentsAttachments)
        pick("essay.pdf")
        waitFor { "essay.pdf" in listTexts(documents) }
        assertTrue("essay.pdf" in listTexts(documents))
        pick("notes.pdf")
        // Confirming a second file over the limit shows this message and leaves notes.pdf out of
        // the sender box.
        waitFor { "No more files can be added to this message." in shownTexts(activity.window.decorView) }
        assertTrue("No more files can be added to this message." in shownTexts(activity.window.decorView))
        assertTrue("notes.pdf" !in listTexts(documents))
    }

    @Test
    fun aVideoPickedInTheSheetJoinsTheMessage() {
        val thread = openThread()
        val sheet = addSheet(thread)
        sheet.binding.addVideoButton.performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        // The video button opens the system picker on the external video store.
        assertEquals(Intent.ACTION_PICK to MediaStore.Video.Media.EXTERNAL_CONTENT_URI, picker.action to picker.data)
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setDataAndType(Uri.parse("file:///sdcard/Movies/trip.mp4"), "video/mp4"))
        waitFor { "trip.mp4" in shownTexts(sheet.binding.filesList) }
        sheet.binding.confirmButton.performClick()
        val documents = thread.binding.senderBox.findViewById<RecyclerView>(R.id.rvDocumentsAttachments)
        waitFor { "trip.mp4" in listTexts(documents) }
        assertTrue("trip.mp4" in listTexts(documents))
    }

    @Test
    fun aBlankMessageIsNotSent() {
        val box = openThread().binding.senderBox.findViewById<TextInputLayout>(R.id.textInputLayout)
        box.editText!!.setText("   ")
        box.findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        ShadowLooper.idleMainLooper()
        // After the tap the three spaces stay in the field, and the backend still holds only the
        // seeded m1, a count of 1.
        assertEquals("   " to 1, box.editText!!.text.toString() to backend.chatMessages.size)
    }

    /** The sheet's Photos open the image editor: a gallery picture, turned and cropped there, joins the message. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPictureEditedInTheImageEditorJoinsTheMessage() {
        val thread = openThread()
        val sheet = addSheet(thread)
        sheet.binding.addImageButton.performClick()
        val opened = shadowOf(activity).nextStartedActivityForResult
        // The editor is built by hand from the intent the main activity started, and its result is
        // later handed back through receiveResult.
        val editor = Robolectric.buildActivity(ImageEditorActivity::class.java, opened.intent).setup().get()
        waitFor { editor.supportFragmentManager.fragments.any { it is ChooseInputPhotoBottomSheetDialog } }
        editor.supportFragmentManager.fragments.filterIsInstance<ChooseInputPhotoBottomSheetDialog>().single()
            .requireView().findViewById<View>(R.id.gallery_option).performClick()
        val gallery = shadowOf(editor).nextStartedActivityForResult
        val picture = File(editor.cacheDir, "picked.png")
        // Native graphics mode makes this a real 40 by 20 PNG on disk, which is then picked from
        // the gallery.
        picture.outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(editor).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        ShadowLooper.idleMainLooper()
        val menu = editor.binding.toolbar.menu
        menu.performIdentifierAction(R.id.rotate_menu, 0)
        ShadowLooper.idleMainLooper()
        menu.performIdentifierAction(R.id.crop_menu, 0)
        // While cropping, the rotate action is disabled.
        assertFalse(menu.findItem(R.id.rotate_menu).isEnabled)
        // The user drags the crop window over the turned picture's top.
        editor.binding.ivEditImage.setCropRect(Rect(0, 0, 20, 30))
        editor.binding.applyCropButton.performClick()
        ShadowLooper.idleMainLooper()
        editor.binding.doneButton.performClick()
        // The editor's result code and intent go back to the main activity as the answer to the
        // request that opened the editor.
        shadowOf(activity).receiveResult(opened.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        // The edited picture joins the sheet's files before they are confirmed.
        waitFor { sheet.viewModel.files.value.orEmpty().isNotEmpty() }
        sheet.binding.confirmButton.performClick()
        val images = thread.binding.senderBox.findViewById<RecyclerView>(R.id.rvImagesAttachments)
        waitFor { rows(images).size == 1 }
        // public_url holds a file URI; its path is read back to decode the saved picture.
        val edited = File(Uri.parse(sheet.viewModel.files.value!!.single().public_url).path!!).readBytes()
        // A quarter turn makes the 40 by 20 picture 20 wide and 40 tall, so the 20 by 30 crop rect
        // fits inside it and sets the saved size.
        assertEquals(20 to 30, BitmapFactory.decodeByteArray(edited, 0, edited.size).let { it.width to it.height })
        assertEquals(1, rows(images).size)
    }
}
