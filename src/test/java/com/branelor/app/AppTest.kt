package com.branelor.app

import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import modes.AppMode
import backend.SchoolBackend
import com.branelor.app.classes_menu.ClassesMenuFragment
import com.branelor.auth.login.ui.LoginFragment
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.main.menu.schools.SchoolsMenuFragment
import com.branelor.app.main.menu.sections.SectionsMenuFragment
import com.branelor.chat.ui.MessagesListFragment
import com.branelor.class_section_menu.ClassSectionMenuFragment
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * Base of the tests that run the app from its start: the backend stand-in runs with a district
 * and the device's session, and the app's backend_url points at it.
 */
abstract class AppTest {
    protected val backend = SchoolBackend()

    protected val preferences: SharedPreferences
        get() = RuntimeEnvironment.getApplication()
            .getSharedPreferences("com.branelor.georgetownsc_preferences", Context.MODE_PRIVATE)

    @Before
    fun startTheBackend() {
        backend.organization = SchoolBackend.Organization(3896, "Georgetown Test District", emptyList())
        backend.session = SchoolBackend.Session(42, "device-uuid", "push-token")
        backend.start()
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "android-1")
        preferences.edit().putString("backend_url", backend.server.url).commit()
    }

    @After
    fun stopTheBackend() = backend.server.close()

    /** Starts the app as a device does: the Application, then the launcher activity. */
    protected fun open(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        return activity
    }

    protected fun waitFor(condition: () -> Boolean) {
        repeat(400) { if (condition()) return; ShadowLooper.idleMainLooper(); Thread.sleep(50) }
    }

    /** The stacked screen or dialog of type [T], once it shows. */
    protected inline fun <reified T : Fragment> MainActivity.shown(): T {
        waitFor { supportFragmentManager.fragments.any { it is T && it.isVisible } }
        return supportFragmentManager.fragments.filterIsInstance<T>().single()
    }

    /** The screen of type [T] in the navigation host, once it shows. */
    protected inline fun <reified T : Fragment> MainActivity.hosted(): T {
        val host = supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
        waitFor { host.fragments.any { it is T && it.isVisible } }
        return host.fragments.filterIsInstance<T>().single()
    }

    /** The texts of [view] and its children, each list laid out first. */
    protected fun texts(view: View): List<String> = when (view) {
        is RecyclerView -> { view.measure(0, 0); view.layout(0, 0, 1000, 2000); view.children.flatMap { texts(it) }.toList() }
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> view.children.flatMap { texts(it) }.toList()
        else -> emptyList()
    }

    /** The texts of [view] and its children that show. */
    protected fun shownTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The rows of [list], laid out. */
    protected fun rows(list: RecyclerView): List<View> {
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Turns the rooms switch on and types [user]'s email and password into the sign-in screen
     * that it opens, then taps sign in, and waits until the rooms open or the sign-in is refused.
     */
    protected fun signIn(activity: MainActivity, user: SchoolBackend.AuthUser): LoginFragment {
        activity.binding.switchView.performClick()
        val login = activity.hosted<LoginFragment>()
        login.binding.emailInput.setText(user.email)
        login.binding.passwordInput.setText(user.password)
        login.binding.signInButton.performClick()
        waitFor { activity.getViewModel().modeState.currentMode.value == AppMode.ROOMS || login.errorMessage.value != null }
        return login
    }

    /** The rooms user that [signIn] uses unless a test seeded its own. */
    protected fun roomsUser(): SchoolBackend.AuthUser =
        backend.authUsers.firstOrNull() ?: SchoolBackend.AuthUser("t1", "teacher@school.test", "secret").also { backend.authUsers += it }

    /**
     * Rooms (the rooms user signed in on the sign-in screen), the first class chosen in the
     * classes menu (a class "c1" unless the test gave some), and its messages.
     */
    protected fun openMessages(): Pair<MainActivity, MessagesListFragment> {
        if (backend.classes.isEmpty()) backend.classes += SchoolBackend.ClassRoom("c1", "Algebra")
        val activity = open()
        signIn(activity, roomsUser())
        activity.binding.menuButton.performClick()
        val menu = activity.shown<ClassesMenuFragment>()
        waitFor { rows(menu.binding.classesList).isNotEmpty() }
        rows(menu.binding.classesList).first().performClick()
        waitFor { menu.viewModel.selectedClass.value?.data?.id == backend.classes.first().id }
        activity.hosted<ClassSectionMenuFragment>().binding.messagesButton.performClick()
        return activity to activity.hosted()
    }

    /** Taps the row of [list] that reads [text], once the list shows it. */
    protected fun tapRow(list: RecyclerView, text: String) {
        fun row(): View? {
            list.measure(0, 0); list.layout(0, 0, 1000, 2000)
            return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { (it as TextView).text == text }
        }
        waitFor { row() != null }
        row()!!.performClick()
        ShadowLooper.idleMainLooper()
    }

    /** Opens the sections menu, then the schools menu through its school button. */
    protected fun openSchoolsMenu(activity: MainActivity): SchoolsMenuFragment {
        activity.binding.menuButton.performClick()
        activity.shown<SectionsMenuFragment>().binding.schoolButton.performClick()
        return activity.shown()
    }

    /** Chooses [school] in the schools menu. */
    protected fun chooseSchool(activity: MainActivity, school: String) =
        tapRow(openSchoolsMenu(activity).binding.recyclerView, school)

    /** Chooses [school], then picks its [section] in the sections menu, as a user does. */
    protected fun openSection(activity: MainActivity, school: String, section: String) {
        chooseSchool(activity, school)
        tapRow(activity.shown<SectionsMenuFragment>().binding.recyclerView, section)
    }

    /** Taps the first class of the classes menu that shows, then returns the class-section menu it opens. */
    protected fun MainActivity.openClassSectionMenu(): ClassSectionMenuFragment {
        val menu = shown<ClassesMenuFragment>()
        waitFor { rows(menu.binding.classesList).isNotEmpty() }
        rows(menu.binding.classesList).first().performClick()
        return hosted()
    }
}
