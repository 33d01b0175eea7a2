/*
 * Shows download results for the thread screen as snackbars on the fragment's root view. A
 * finished download shows the download-successful text, a failed one shows the generic error
 * string resource, and the start of a download shows nothing.
 */
package app.chat2

import com.branelor.chat.ui.DownloadListener
import com.branelor.chat.ui.MessagesThreadFragment
import app.utils.ContextUtils
import com.branelor.georgetownsc.R

class DownloadResultListener(
    val fragment: MessagesThreadFragment,
) : DownloadListener {

    override fun onDownloadStarted() {
        // no-op
    }

    override fun onDownloadSuccess(url: String) {
        ContextUtils.showSnackbar(
            MessagesThreadFragment.getBinding(fragment).root,
            fragment.resources.getString(R.string.download_successful),
            false
        )
    }

    override fun onDownloadError(message: String) {
        ContextUtils.showSnackbar(
            MessagesThreadFragment.getBinding(fragment).root,
            R.string.error_message,
            true
        )
    }
}
