package app.downloads

import android.content.Intent
import android.net.Uri
import android.webkit.DownloadListener
import androidx.fragment.app.Fragment

/** A file that the page [pageUrl] links to opens outside the app, which downloads it. */
class PageDownloadListener(private val fragment: Fragment, private val pageUrl: String) : DownloadListener {
    override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url ?: pageUrl)))
    }
}
