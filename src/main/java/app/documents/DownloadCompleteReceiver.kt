/*
 * Handles download-complete broadcasts but acts only on the download this dialog started. It
 * queries DownloadManager for that id, shows a toast if the status is successful, then closes the
 * cursor and dismisses the dialog.
 */
package app.documents

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.branelor.georgetownsc.R
import com.branelor.materials.documents.ui.DownloadFileDialog

class DownloadCompleteReceiver(private val dialog: DownloadFileDialog) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent or a missing extra yields -1. That matches nothing unless the dialog's
        // downloadId is also -1.
        val id = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) ?: -1

        if (dialog.downloadId == id) {
            val query = dialog.downloadManager.query(DownloadManager.Query().setFilterById(id))
            with(query) {
                // An empty cursor skips the toast, but the dialog is still dismissed below.
                if (moveToFirst()) {
                    if (getInt(getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                        Toast.makeText(
                            dialog.requireContext(),
                            R.string.success_file_download,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
            // Closed after the with-block, whatever the status was.
            query.close()
            // This download's broadcast closes the dialog, failed downloads included.
            dialog.dialog?.dismiss()
        }
    }
}
