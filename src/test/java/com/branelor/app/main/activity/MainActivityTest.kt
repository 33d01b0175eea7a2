package com.branelor.app.main.activity

import android.content.Context
import backend.SchoolBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val backend = SchoolBackend()

    @Before
    fun startBackend() {
        backend.organization = SchoolBackend.Organization(
            3896, "Georgetown Test District",
            listOf(SchoolBackend.School(7, "Georgetown High", listOf(SchoolBackend.Section(70, "Notifications", "NOTIFICATIONS"))))
        )
        backend.session = SchoolBackend.Session(42, "device-uuid", "push-token")
        backend.start()
        RuntimeEnvironment.getApplication()
            .getSharedPreferences("com.branelor.georgetownsc_preferences", Context.MODE_PRIVATE)
            .edit().putString("backend_url", backend.server.url).commit()
    }

    @After
    fun stopBackend() = backend.server.close()

    private fun open(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        return activity
    }

    @Test
    fun titleIsTheOrganizationFromTheBackend() {
        val activity = open()
        assertTrue(backend.server.received.any { it.startsWith("GET /v2/p/3896/organization.json") })
        assertEquals("Georgetown Test District", activity.binding.tvTitle.text.toString())
    }

    @Test
    fun opensOnHomeWithTheFeedFromTheBackend() {
        backend.feedItems.add(SchoolBackend.FeedItem(1, "Spirit Week starts Monday", "Dress in school colors"))
        val activity = open()
        val home = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.single()
        assertTrue(home is com.branelor.app.home.ui.HomeFragment)
        val found = arrayListOf<android.view.View>()
        home.requireView().findViewsWithText(found, "Spirit Week starts Monday", android.view.View.FIND_VIEWS_WITH_TEXT)
        assertTrue(found.any { it.isShown })
    }
}
