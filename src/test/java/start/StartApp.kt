package start

import android.content.Context
import android.provider.Settings
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.SchoolBackend
import com.branelor.app.main.activity.MainActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/**
 * The start command (README): starts the backend stand-in with a sample school, launches the app
 * through Robolectric from its manifest as a device would, prints the texts that the first screen
 * shows and writes a PNG of it to target/start-screen.png. Not a test: surefire runs it only when
 * asked for by name (-Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val backend = SchoolBackend()
        backend.organization = SchoolBackend.Organization(
            3896, "Georgetown SC",
            listOf(SchoolBackend.School(1, "Georgetown High School", listOf(SchoolBackend.Section(10, "Notifications", "NOTIFICATIONS"))))
        )
        backend.session = SchoolBackend.Session(1, "sample-device", "sample-push-token")
        backend.groups.add(SchoolBackend.Group(100, "Georgetown High School news", 1, "school"))
        backend.feedItems.add(SchoolBackend.FeedItem(1, "Welcome back, Bulldogs", "Classes start Monday at 8:00."))
        backend.feedItems.add(SchoolBackend.FeedItem(2, "Fall sports sign-ups", "Forms are due in the front office by Friday."))
        backend.events.add(SchoolBackend.Event("Open House", "Sep 12", "Main gym"))
        backend.dining.add(SchoolBackend.Dining("Lunch today", "Chicken wrap, garden salad, fruit cup"))
        backend.start()
        try {
            RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.branelor.georgetownsc_preferences", Context.MODE_PRIVATE)
                .edit().putString("backend_url", backend.server.url).commit()
            // The device id a phone has; Robolectric's device has none until it is given one.
            Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "sample-device")
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            repeat(40) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(50)
            }
            val root = activity.window.decorView
            println("First screen texts:")
            texts(root).forEach { println("  $it") }
            val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 1920)
            root.draw(Canvas(bitmap))
            val png = File("target/start-screen.png")
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screen written to ${png.absolutePath}")
        } finally {
            backend.server.close()
        }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
