package com.branelor.core_ui

import android.content.Context
import android.provider.Settings
import android.view.View
import android.widget.TextView
import backend.SchoolBackend
import com.branelor.app.main.activity.MainActivity
import com.branelor.georgetownsc.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class InstructionDialogTest {
    private val backend = SchoolBackend()

    @Before
    fun startBackend() {
        backend.organization = SchoolBackend.Organization(3896, "Georgetown Test District", listOf(SchoolBackend.School(7, "Georgetown High", emptyList())))
        backend.session = SchoolBackend.Session(42, "device-uuid", "push-token")
        backend.start()
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "android-1")
        RuntimeEnvironment.getApplication()
            .getSharedPreferences("com.branelor.georgetownsc_preferences", Context.MODE_PRIVATE)
            .edit().putString("backend_url", backend.server.url).commit()
    }

    @After
    fun stopBackend() = backend.server.close()

    private val activity by lazy {
        Robolectric.buildActivity(MainActivity::class.java).setup().get().also { ShadowLooper.idleMainLooper() }
    }

    private fun dialogs() = activity.supportFragmentManager.fragments.filterIsInstance<InstructionDialog>()

    private fun show(onConfirm: () -> Unit = {}) {
        InstructionDialog.Launcher.show(activity.supportFragmentManager, "Select your schools", "Pick <b>your</b> schools.", onConfirm)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun showsTitleAndMessageAndConfirmRunsTheCallbackWhileShownThenDismisses() {
        var shownAtConfirm: Boolean? = null
        show { shownAtConfirm = dialogs().single().isAdded }
        val view = dialogs().single().requireView()
        assertEquals("Select your schools", view.findViewById<TextView>(R.id.tv_title).text.toString())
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
        show()
        assertEquals(1, dialogs().size)
    }
}
