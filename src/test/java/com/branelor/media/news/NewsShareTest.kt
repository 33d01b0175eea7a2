/*
 * Checks that the share button in an article's details dialog starts the system share chooser. The
 * chooser must wrap an ACTION_SEND intent with the article's link as text and its title as title,
 * and the button must be disabled afterwards. The test seeds a school with only a News section and
 * one linked article, opens the section, taps the first row and reads the started intent from the
 * activity's shadow.
 */
package com.branelor.media.news

import android.content.Intent
import backend.SchoolBackend
import com.branelor.app.AppTest
import com.branelor.media.news.ui.NewsDetailsDialogFragment
import com.branelor.media.news.ui.NewsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NewsShareTest : AppTest() {

    @Test
    fun anArticlesShareButtonStartsTheShareChooserWithItsLinkAndTitle() {
        backend.organization = SchoolBackend.Organization(3896, "Georgetown Test District", listOf(
            SchoolBackend.School(7, "Georgetown High", listOf(SchoolBackend.Section(73, "News", "news")))
        ))
        backend.feedItems += SchoolBackend.FeedItem(1, "Game day", "We won", link = "https://georgetown.test/news/1")
        preferences.edit().putBoolean("new_notification_device", false).commit()
        val activity = open()
        openSection(activity, "Georgetown High", "News")
        val news = activity.hosted<NewsFragment>()
        waitFor { rows(news.binding.newsList).isNotEmpty() }
        rows(news.binding.newsList).first().performClick()
        waitFor { news.parentFragmentManager.fragments.any { it is NewsDetailsDialogFragment } }
        val details = news.parentFragmentManager.fragments.filterIsInstance<NewsDetailsDialogFragment>().single()
        // The chooser is read right after the click, so the click itself must start it.
        details.fab.performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the share intent as its EXTRA_INTENT; the !! fails the test if it is
        // absent.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("https://georgetown.test/news/1", share.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("Game day", share.getStringExtra(Intent.EXTRA_TITLE))
        // The button stays disabled after it has been clicked.
        assertFalse(details.fab.isEnabled)
    }
}
