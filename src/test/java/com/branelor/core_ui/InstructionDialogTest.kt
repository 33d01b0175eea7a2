/*
 * Checks the instruction dialog's launcher: the text it shows, that confirm runs the callback
 * while the dialog is still up and then dismisses it, and that a second show adds no second
 * dialog. Each show goes through the activity's fragment manager and then idles the main looper,
 * so the dialog's transaction has run before the assertions look the dialog up by type.
 */
package com.branelor.core_ui

import android.view.View
import android.widget.TextView
import com.branelor.app.AppTest
import com.branelor.georgetownsc.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class InstructionDialogTest : AppTest() {
    private val activity by lazy { open() }

    private fun dialogs() = activity.supportFragmentManager.fragments.filterIsInstance<InstructionDialog>()

    private fun show(onConfirm: () -> Unit = {}) {
        InstructionDialog.Launcher.show(activity.supportFragmentManager, "Select your schools", "Pick <b>your</b> schools.", onConfirm)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun showsTitleAndMessageAndConfirmRunsTheCallbackWhileShownThenDismisses() {
        var shownAtConfirm: Boolean? = null
        // The callback records isAdded at the moment it runs, so the later check proves it ran
        // before the dismissal.
        show { shownAtConfirm = dialogs().single().isAdded }
        val view = dialogs().single().requireView()
        assertEquals("Select your schools", view.findViewById<TextView>(R.id.tv_title).text.toString())
        // The bold tag is gone from the shown text, which means the message is read as markup
        // rather than shown raw.
        assertEquals("Pick your schools.", view.findViewById<TextView>(R.id.tv_message).text.toString())
        assertEquals("Got it", view.findViewById<TextView>(R.id.btn_confirm).text.toString())
        // show sets no cancel text, so the cancel button is hidden, and a tap outside does not close it.
        assertEquals(View.GONE, view.findViewById<View>(R.id.btn_cancel).visibility)
        assertFalse(dialogs().single().isCancelable)

        view.findViewById<View>(R.id.btn_confirm).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(true, shownAtConfirm)
        assertTrue(dialogs().isEmpty())
    }

    @Test
    fun aSecondShowWhileOneIsUpAddsNoSecondDialog() {
        show()
        // The second call comes while the first dialog is still added.
        show()
        assertEquals(1, dialogs().size)
    }
}
