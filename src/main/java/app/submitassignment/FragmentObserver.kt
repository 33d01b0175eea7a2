/*
 * Routes LiveData updates to screens and list view holders. onChanged switches on t, casts f and
 * the incoming value to the types that branch expects, then updates views or view models, or
 * starts background work. If t, the owner and the value type don't match, the first cast throws
 * ClassCastException. Branch 4 enqueues a one-time MessageThreadWorker and hands its WorkInfo
 * LiveData to ObserverDispatch(6, f), tied to the fragment's view lifecycle.
 */
package app.submitassignment

import android.text.Spanned
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.util.Base64
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import androidx.lifecycle.Observer
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.workDataOf
import app.athletics.CountBadgeSpan
import app.dispatch.ObserverDispatch
import app.downloads.PageDownloadListener
import app.utils.getThemeColor
import app.utils.hideKeyboard
import menu.FeedItem
import models.StreamUI as StreamItem
import pages.model.Page
import lists.DiningItemList
import streams.StreamsAdapter as StreamAdapter
import com.branelor.app.submit_assignment.SubmitAssignmentFragment
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.auth.login.ui.LoginFragment
import com.branelor.chat.ui.MessagesThreadAttachmentsFragment
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.ReportMessageFragment
import com.branelor.chat.ui.worker.MessageThreadWorker
import com.branelor.georgetownsc.R
import com.branelor.image_editor.ChooseInputPhotoBottomSheetDialog
import com.branelor.image_editor.ImageEditorActivity
import com.branelor.media.athletics.ui.AthleticsFragment
import com.branelor.media.news.ui.NewsFragment
import com.branelor.media.notifications.ui.NotificationsFragment
import com.branelor.media.pages.ui.PagesFragment
import java.util.Collections
import kotlinx.coroutines.launch

// [t] selects which owner type [f] is and how the observed value is handled.
class FragmentObserver(val f: LifecycleOwner, val t: Int) : Observer<Any?> {
    /**
     * Any t outside 0 to 10 falls to the else branch, which expects a stream view holder.
     */
    override fun onChanged(it: Any?) {
        when (t) {
            0 -> {
                f as SubmitAssignmentFragment
                it as WorkInfo
                // Only FAILED and SUCCEEDED are acted on; other states such as ENQUEUED or RUNNING
                // pass through without effect.
                if (it.state == WorkInfo.State.FAILED) {
                    f.viewModel.notifySubmitted()
                }
                if (it.state == WorkInfo.State.SUCCEEDED) {
                    val viewModel = f.viewModel
                    // Launched in viewModelScope, so the call is cancelled when the view model is
                    // cleared rather than when the fragment goes away.
                    viewModel.viewModelScope.launch {
                        viewModel.messageSentSuccessfully()
                    }
                }
            }

            1 -> {
                f as AttachmentsBottomSheetDialog
                it as Boolean
                // The value disables both add buttons: true turns them off, false turns them back
                // on.
                f.binding.addFileButton.isEnabled = !it
                f.binding.addImageButton.isEnabled = !it
            }

            2 -> {
                f as LoginFragment
                // A null value does nothing, and any non-null value, true or false, hides the
                // keyboard.
                it as Boolean?
                if (it != null) f.binding.root.hideKeyboard(null)
            }

            3 -> {
                f as MessagesThreadAttachmentsFragment
                it as androidx.paging.PagedList<app.attachments.AttachmentItem>
                f.attachmentsAdapter.submitList(it)
            }

            4 -> {
                f as MessagesThreadFragment
                it as String
                // Each emitted string becomes a separate request, with the string passed as input
                // data under "message_id".
                val request = OneTimeWorkRequestBuilder<MessageThreadWorker>()
                    .setInputData(workDataOf("message_id" to it)).build()
                // The request is enqueued first and then observed by its id. The observer is bound
                // to viewLifecycleOwner, so it stops when the fragment's view is destroyed.
                f.workManager.value.enqueue(Collections.singletonList(request))
                f.workManager.value.getWorkInfoByIdLiveData(request.id)
                    .observe(f.viewLifecycleOwner, ObserverDispatch(6, f))
            }

            5 -> {
                f as ReportMessageFragment
                it as Boolean
                // true shows the in-progress label, and false restores the normal submit label.
                if (it) f.binding.btnReport.text =
                    f.getString(R.string.submitting_report)
                else f.binding.btnReport.text =
                    f.getString(R.string.submit_report)
            }

            6 -> {
                f as ImageEditorActivity
                // Only the cast uses the value. Each emission shows a new chooser dialog tagged
                // with its class simple name, and the chosen option goes back to the activity.
                it as Int
                val fragmentManager = f.supportFragmentManager
                val dialog = ChooseInputPhotoBottomSheetDialog()
                dialog.onSelectedOption = { option -> f.onInputPhotoOptionSelected(option) }
                dialog.show(fragmentManager, ChooseInputPhotoBottomSheetDialog::class.simpleName)
            }

            7 -> {
                f as AthleticsFragment
                it as List<FeedItem>
                val viewModel = f.viewModel
                val teamIds = ArrayList<Long>()
                // map is used only to collect each item's id into teamIds, in list order.
                it.map { filter -> teamIds.add(filter.id) }
                val dataSource = viewModel.dataSource
                // The ids are replaced in place, not reassigned, and refresh follows so the reload
                // uses the new selection.
                dataSource.teamIds.clear()
                dataSource.teamIds.addAll(teamIds)
                dataSource.refresh()
                viewModel.teamIds = teamIds
                if (it.isEmpty()) {
                    f.binding.teamFilterText.text = f.getString(R.string.choose_team_sport)
                } else {
                    // With 3 items the text starts "  3   " and the span covers indices 0 to 4,
                    // which are the two leading spaces, "3" and two spaces. With 12 items the end
                    // becomes 6 so both digits are covered.
                    val s = "  %s   %s".format(it.size, f.getString(R.string.team_sport_selected))
                    val spannable = SpannableString(s)
                    // The smaller size and the CountBadgeSpan share the same range.
                    spannable.setSpan(RelativeSizeSpan(0.85F), 0, if (it.size < 10) 5 else 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannable.setSpan(CountBadgeSpan(f.context), 0, if (it.size < 10) 5 else 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    f.binding.teamFilterText.text = spannable
                }
            }

            8 -> {
                f as NewsFragment
                it as FeedItem?
                val viewModel = f.viewModel
                val teamId = it?.id
                val dataSource = viewModel.dataSource
                // teamId changes only when it differs, but refresh runs on every emission, even
                // with the same or a null selection.
                if (teamId != dataSource.teamId) {
                    dataSource.teamId = teamId
                }
                dataSource.refresh()
                // The filter view is looked up inside the toolbar's first child and may be null.
                // Its background alpha is 255 when an item is selected and 25 when cleared.
                val filterView: View? = f.binding.toolbar.getChildAt(0)
                    .findViewById<View>(R.id.news_menu_filter)
                if (filterView != null) {
                    filterView.setBackgroundResource(R.drawable.circle_menu_item_primary)
                    filterView.background.alpha = if (it != null) 255 else 25
                }
                // The icon may be null, in which case ?. skips the tint. Otherwise it takes
                // colorOnPrimary when a filter is set and colorPrimary when none is.
                f.binding.toolbar.menu.findItem(R.id.news_menu_filter).icon?.setTint(
                    f.requireContext().getThemeColor(
                        if (it != null) R.attr.colorOnPrimary
                        else R.attr.colorPrimary
                    )
                )
            }

            9 -> {
                f as NotificationsFragment
                it as androidx.paging.PagedList<notificationsdata.NotificationItem>
                f.adapter.submitList(it)
            }

            10 -> {
                f as PagesFragment
                it as Page
                val content = it.content
                // Content is loaded as a URL only when it starts with "http" and contains neither
                // href="http nor src="http. Any other content, such as a bare "<p>...</p>", is
                // rendered as inline HTML.
                if (!content.startsWith("http") || content.contains("href=\"http") || content.contains(
                        "src=\"http"
                    )
                ) {
                    f.binding.webView.settings.loadWithOverviewMode = false
                    f.binding.webView.settings.useWideViewPort = false
                    // The HTML is encoded as UTF-8 bytes and then base64, and loadData is told
                    // "base64". This way characters like '#' and '%' in the markup need no
                    // percent-escaping.
                    val unencodedHtml = content.toByteArray(Charsets.UTF_8)
                    val encodedHtml: String =
                        Base64.encodeToString(unencodedHtml, Base64.NO_PADDING)
                    f.binding.webView.loadData(encodedHtml, "text/html; charset=utf-8", "base64")
                } else {
                    // The URL path allows third-party cookies and mixed content, turns on overview
                    // mode and wide viewport, and routes downloads through PageDownloadListener
                    // with the page URL.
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
                // Runs after either load path, clearing the WebView's back/forward list.
                f.binding.webView.clearHistory()
            }

            else -> {
                f as StreamAdapter.ViewHolder
                it as StreamItem
                f.binding.setItem(it)
            }
        }
    }

}
