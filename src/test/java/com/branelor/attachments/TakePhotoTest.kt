/*
 * Checks one path from a chat thread: the attachments sheet's take-photo button starts the image
 * editor, and the editor goes straight to the camera capture intent. The editor must also not show
 * its photo-source chooser. The thread is seeded in the fake backend and opened from the messages
 * list.
 */
package com.branelor.attachments

import android.provider.MediaStore
import android.view.View
import backend.SchoolBackend
import com.branelor.app.AppTest
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.georgetownsc.R
import com.branelor.image_editor.ChooseInputPhotoBottomSheetDialog
import com.branelor.image_editor.ImageEditorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TakePhotoTest : AppTest() {

    /** The attachments sheet's camera (app.helpers.takePhoto) opens the image editor straight on its camera. */
    @Test
    fun theAttachmentsSheetsCameraOpensTheImageEditorOnTheCamera() {
        backend.chatThreads += SchoolBackend.ChatThread("t1", "c1", "Ann Lee", listOf(SchoolBackend.ChatUser("u2", "Ann", "Lee")))
        val (activity, messages) = openMessages()
        waitFor { rows(messages.binding.recyclerView).isNotEmpty() }
        rows(messages.binding.recyclerView).single().performClick()
        val thread = activity.hosted<MessagesThreadFragment>()
        thread.binding.senderBox.findViewById<View>(R.id.btnaddAttachment).performClick()
        // The sheet is a child fragment of the thread, so it is looked up there once visible.
        waitFor { thread.childFragmentManager.fragments.any { it is AttachmentsBottomSheetDialog && it.isVisible } }
        thread.childFragmentManager.fragments.filterIsInstance<AttachmentsBottomSheetDialog>().single().binding.takePhotoButton.performClick()
        val opened = shadowOf(activity).nextStartedActivityForResult
        // The started intent is only recorded, so the editor is built from it by hand and taken
        // through setup before its own started intent is read.
        val editor = Robolectric.buildActivity(ImageEditorActivity::class.java, opened.intent).setup().get()
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(editor).nextStartedActivityForResult.intent.action)
        assertTrue(editor.supportFragmentManager.fragments.none { it is ChooseInputPhotoBottomSheetDialog })
    }
}
