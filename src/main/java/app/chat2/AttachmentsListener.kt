/*
 * Turns attachment download results into feedback on the attachments fragment: a success refreshes
 * the adapter row whose URL matches and shows a success snackbar, and an error hands the
 * fragment's selected item to the adapter and shows an error snackbar.
 */
package app.chat2

import com.branelor.chat.ui.MessagesThreadAttachmentsFragment
import com.branelor.georgetownsc.R
import app.utils.showSnackbar

class AttachmentsListener(private val fragment: MessagesThreadAttachmentsFragment) : AttachmentDownloadResultListener {

    override fun onDownloadSuccess(url: String) {
        fragment.attachmentsAdapter.currentList?.indexOfFirst { it.url == url }?.let {
            // Passing a payload marks this as a partial change, so the adapter receives 1 in its
            // payload list for that position.
            fragment.attachmentsAdapter.notifyItemChanged(it, 1)
        }
        fragment.binding.root.showSnackbar(fragment.resources.getString(R.string.download_successful))
    }

    override fun onDownloadError(message: String) {
        fragment.attachmentsAdapter.onAttachmentDownload(attachmentUrl = fragment.selectedItemId)
        fragment.binding.root.showSnackbar(R.string.error_message, isError = true)
    }

    override fun onAttachmentsReset() {
    }
}
