package com.branelor.rooms

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri
import android.widget.TextView
import backend.SchoolBackend
import com.branelor.app.AppTest
import com.branelor.app.classes_menu.ClassesMenuFragment
import com.branelor.georgetownsc.R
import com.branelor.image_editor.ImageEditorActivity
import com.branelor.rooms.class_info.ui.ClassInfoFragment
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RoomsScreensTest : AppTest() {

    @Before
    fun seedTheRoomsUser() {
        backend.authUsers += SchoolBackend.AuthUser("u1", "ann@school.test", "secret")
        backend.classes += listOf(SchoolBackend.ClassRoom("c1", "Algebra"), SchoolBackend.ClassRoom("c2", "Biology"))
    }

    /** Signs in to rooms, switches to the rooms side and picks the classes menu's class info entry. */
    private fun openClassInfo(): ClassInfoFragment {
        val activity = open()
        runBlocking { activity.getViewModel().authRepository.login("ann@school.test", "secret").last() }
        activity.binding.switchView.performClick()
        activity.binding.menuButton.performClick()
        val menu = activity.shown<ClassesMenuFragment>()
        waitFor { menu.viewModel.selectedClass.value?.content?.id == "c1" }
        menu.binding.classInfoButton.performClick()
        val host = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
        waitFor { host.fragments.any { it is ClassInfoFragment && it.isVisible } }
        return host.fragments.filterIsInstance<ClassInfoFragment>().single()
    }

    @Test
    fun theClassesMenuOpensTheSelectedClasssInfo() {
        backend.classDetails["c1"] = SchoolBackend.ClassDetails(
            "Bring a calculator.", listOf(SchoolBackend.Teacher("t1", "Ada", "Lovelace", "ada@school.test"))
        )
        val screen = openClassInfo()
        val list = screen.binding.teachersList
        fun teachers() = list.run { measure(0, 0); layout(0, 0, 1000, 2000); (0 until childCount).map { (getChildAt(it) as TextView).text.toString() } }
        waitFor { teachers().isNotEmpty() }
        assertEquals("Algebra", screen.binding.className.text.toString())
        assertEquals("Bring a calculator.", screen.binding.content.text.toString())
        assertEquals(listOf("Ada Lovelace\nada@school.test"), teachers())
        assertEquals(true, backend.server.received.contains("GET /v1/classes/c1/info"))
    }

    @Test
    fun aClassWithoutInfoSaysItCouldNotBeLoaded() {
        val screen = openClassInfo()
        val error = RuntimeEnvironment.getApplication().getString(R.string.class_info_error)
        waitFor { screen.binding.content.text.toString() == error }
        assertEquals(error, screen.binding.content.text.toString())
        assertEquals(0, screen.adapter.itemCount)
    }

    /**
     * No screen in the build opens the editor yet (its pickers come with assignments and chat), so
     * it starts with the intent they build: the picked picture as the intent's data.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theImageEditorRotatesAndCropsThePictureAndHandsItBack() {
        val app = RuntimeEnvironment.getApplication()
        val picture = File(app.cacheDir, "picked.png")
        picture.outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val intent = Intent(app, ImageEditorActivity::class.java).setData(Uri.fromFile(picture))
        val editor = Robolectric.buildActivity(ImageEditorActivity::class.java, intent).setup().get()
        val menu = editor.binding.toolbar.menu
        menu.performIdentifierAction(R.id.rotate_menu, 0)
        ShadowLooper.idleMainLooper()
        menu.performIdentifierAction(R.id.crop_menu, 0)
        assertFalse(menu.findItem(R.id.rotate_menu).isEnabled)
        // The user drags the crop window over the turned picture's top.
        editor.binding.ivEditImage.setCropRect(Rect(0, 0, 20, 30))
        editor.binding.applyCropButton.performClick()
        ShadowLooper.idleMainLooper()
        editor.binding.doneButton.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        val path = (shadowOf(editor).resultIntent.getSerializableExtra("images") as List<*>).single() as String
        val edited = File(path).readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        assertEquals(20 to 30, edited.width to edited.height)
    }
}
