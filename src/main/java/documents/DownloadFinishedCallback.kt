package documents

import app.utils.ContextUtils.showSnackbar
import com.branelor.georgetownsc.R
import com.branelor.materials.documents.ui.DocumentsFragment

/** The download-finished callback DocumentsFragment registers with its DownloadFileManager. */
class DownloadFinishedCallback(val fragment: DocumentsFragment) {
    fun onDownloadFinished(successful: Boolean) {
        if (fragment.view == null) return
        showSnackbar(
            fragment.binding.root,
            if (successful) R.string.download_successful else R.string.cant_download_file,
            !successful
        )
    }
}

/**
 * The callback DocumentsFragment builds after starting a download: nothing
 * reads it, so it has only the constructor.
 */
class SubmitLinksCallback(val fragment: DocumentsFragment)
