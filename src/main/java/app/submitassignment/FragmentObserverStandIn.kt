package app.submitassignment

import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.util.Base64
import android.webkit.CookieManager
import android.webkit.WebSettings
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.athletics.CountBadgeSpan
import app.downloads.PageDownloadListener
import com.branelor.georgetownsc.R
import com.branelor.media.athletics.ui.AthleticsFragment
import menu.FeedItem
import com.branelor.media.pages.ui.PagesFragment
import pages.model.Page

/**
 * TEMPORARY stand-in for app/submitassignment/FragmentObserver.kt (the merged observer; its other
 * kinds name screens not in the build): AthleticsFragment's kind 7 (the selected teams) and
 * PagesFragment's kind 10 (the page in the web view), as FragmentObserver.kt has them. Drop this file from build/sources/media.txt (and delete it) when
 * FragmentObserver.kt joins.
 */
class FragmentObserver(val f: LifecycleOwner, val t: Int) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (t) {
            // The selected team ids replace the data source's list before refresh, so earlier
            // selections never remain.
            7 -> {
                f as AthleticsFragment
                it as List<FeedItem>
                val viewModel = f.viewModel
                val teamIds = ArrayList<Long>()
                it.map { filter -> teamIds.add(filter.id) }
                val dataSource = viewModel.dataSource
                dataSource.teamIds.clear()
                dataSource.teamIds.addAll(teamIds)
                dataSource.refresh()
                viewModel.teamIds = teamIds
                if (it.isEmpty()) {
                    f.binding.teamFilterText.text = f.getString(R.string.choose_team_sport)
                } else {
                    // The count is padded with spaces so the badge spans can cover it. For 3 teams
                    // the string starts "  3  " (5 chars); for 12 it starts "  12 " (6 chars).
                    val s = "  %s   %s".format(it.size, f.getString(R.string.team_sport_selected))
                    val spannable = SpannableString(s)
                    spannable.setSpan(RelativeSizeSpan(0.85F), 0, if (it.size < 10) 5 else 6, 33)
                    spannable.setSpan(CountBadgeSpan(f.context), 0, if (it.size < 10) 5 else 6, 33)
                    f.binding.teamFilterText.text = spannable
                }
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
