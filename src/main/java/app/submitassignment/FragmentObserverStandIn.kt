package app.submitassignment

import android.util.Base64
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.downloads.PageDownloadListener
import app.utils.getThemeColor
import com.branelor.georgetownsc.R
import com.branelor.media.news.ui.NewsFragment
import com.branelor.media.pages.ui.PagesFragment
import menu.FeedItem
import pages.model.Page

/**
 * TEMPORARY stand-in for app/submitassignment/FragmentObserver.kt (the merged observer; its other
 * kinds name screens not in the build): NewsFragment's kind 8 (the chosen category) and
 * PagesFragment's kind 10 (the page in the web view), as FragmentObserver.kt has them. Drop this file from build/sources/media.txt (and delete it) when
 * FragmentObserver.kt joins.
 */
class FragmentObserver(val f: LifecycleOwner, val t: Int) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (t) {
            8 -> {
                f as NewsFragment
                it as FeedItem?
                val viewModel = f.viewModel
                // A null item clears the team filter; the list refreshes whether or not the id
                // changed.
                val teamId = it?.id
                val dataSource = viewModel.dataSource
                if (teamId != dataSource.teamId) {
                    dataSource.teamId = teamId
                }
                dataSource.refresh()
                val filterView: View? = f.binding.toolbar.getChildAt(0)
                    .findViewById<View>(R.id.news_menu_filter)
                if (filterView != null) {
                    filterView.setBackgroundResource(R.drawable.circle_menu_item_primary)
                    // Full opacity marks an active filter; 25 leaves only a faint circle when none
                    // is set.
                    filterView.background.alpha = if (it != null) 255 else 25
                }
                f.binding.toolbar.menu.findItem(R.id.news_menu_filter).icon?.setTint(
                    f.requireContext().getThemeColor(
                        if (it != null) R.attr.colorOnPrimary
                        else R.attr.colorPrimary
                    )
                )
            }

            10 -> {
                f as PagesFragment
                it as Page
                val content = it.content
                // Content counts as a URL only if it starts with "http" and holds no "href=\"http"
                // or "src=\"http"; anything else is rendered as inline HTML.
                if (!content.startsWith("http") || content.contains("href=\"http") || content.contains(
                        "src=\"http"
                    )
                ) {
                    f.binding.webView.settings.loadWithOverviewMode = false
                    f.binding.webView.settings.useWideViewPort = false
                    // Encoding as base64 keeps characters such as '#' and '%' in the HTML from
                    // being read as URL syntax by loadData.
                    val unencodedHtml = content.toByteArray(Charsets.UTF_8)
                    val encodedHtml: String =
                        Base64.encodeToString(unencodedHtml, Base64.NO_PADDING)
                    f.binding.webView.loadData(encodedHtml, "text/html; charset=utf-8", "base64")
                } else {
                    CookieManager.getInstance()
                        .setAcceptThirdPartyCookies(f.binding.webView, true)
                    f.binding.webView.settings.mixedContentMode =
                        WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                    f.binding.webView.settings.loadWithOverviewMode = true
                    f.binding.webView.settings.useWideViewPort = true
                    f.binding.webView.refreshDrawableState()
                    f.binding.webView.loadUrl(content)
                    f.binding.webView.setDownloadListener(PageDownloadListener(f, content))
                }
                // Runs after either load so the page just loaded is the first history entry.
                f.binding.webView.clearHistory()
            }

        }
    }
}
