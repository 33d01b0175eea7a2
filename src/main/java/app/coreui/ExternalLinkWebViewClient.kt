/*
 * Decides which URLs the WebView keeps loading and which leave it. Phone links open the dialer,
 * PDFs and ".co/" URLs open in other apps, and non-web schemes become checked intents. Map and
 * photo links open through a chooser and finish the activity.
 */
package app.coreui

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.FragmentActivity
import com.branelor.georgetownsc.R

class ExternalLinkWebViewClient(private val activity: FragmentActivity) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // Returning true tells the WebView the URL was handled here and must not be loaded.
        return if (url.startsWith("tel:")) {
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse(url)
            activity.startActivity(intent)
            true
        } else if (url.endsWith(".pdf", true) || url.contains(".co/")) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            true
        } else if (!url.startsWith("https://") && !url.startsWith("http://")) {
            // Non-web schemes, such as intent: URIs, are parsed into an Intent. A URI that fails
            // to parse returns false, so the WebView tries to load it itself.
            val intent = runCatching { Intent.parseUri(url, Intent.URI_INTENT_SCHEME) }.getOrNull() ?: return false
            // The page may only choose the target by action and data, not by an explicit component.
            intent.component = null
            intent.selector = null
            intent.action = Intent.ACTION_VIEW
            // A chooser is shown and the activity finished only when an installed activity can
            // take the viewing intent. Otherwise the URI's fallback URL extra, if present, is
            // loaded in this WebView.
            if (activity.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.open_with)))
                activity.finish()
            } else {
                val fallbackUrl = intent.getStringExtra(activity.getString(R.string.fallback_url))
                if (fallbackUrl.isNullOrEmpty()) {
                    // With no fallback the URL is still reported as handled, so nothing loads.
                    return true
                }
                view.loadUrl(fallbackUrl)
            }
            true
        } else if (url.startsWith("https://www.google.com/maps/")) {
            val message = activity.resources.getString(R.string.intent_chooser_message)
            val mapIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(url)
            )
            val chooserIntent = Intent.createChooser(
                mapIntent,
                message
            )
            activity.startActivity(chooserIntent)
            activity.finish()
            true
        } else if (url.startsWith("https://photos.google.com/")) {
            val message = activity.resources.getString(R.string.intent_chooser_message)
            val mapIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(url)
            )
            val chooserIntent = Intent.createChooser(
                mapIntent,
                message
            )
            activity.startActivity(chooserIntent)
            activity.finish()
            true
        } else {
            false
        }
    }
}
