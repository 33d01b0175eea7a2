/*
 * Reports how the latest download ended. register installs a completion receiver bound to a
 * callback, and download enqueues a file and records its id. The receiver compares ids only when a
 * broadcast arrives, so register may come before or after download.
 */
package files

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import androidx.core.content.ContextCompat
import documents.DownloadFinishedCallback

/**
 * Downloads a document with the device's DownloadManager. [receiver] hears when the download is
 * done; its owner releases it.
 */
class DownloadFileManager {
    var receiver: BroadcastReceiver? = null
    /** The id DownloadManager gave the last download; -1 before any. */
    var downloadId = -1L
        private set

    /** [callback] hears how this manager's download ended. */
    fun register(context: Context, callback: DownloadFinishedCallback) {
        // Calling register again drops the earlier receiver first, so only one callback hears
        // completions.
        receiver?.let { context.unregisterReceiver(it) }
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                // Broadcasts for other downloads are ignored.
                if (id != downloadId) return
                val manager = context.getSystemService(DownloadManager::class.java)
                manager.query(DownloadManager.Query().setFilterById(id)).use {
                    // Success needs the query to find the row and its status to be
                    // STATUS_SUCCESSFUL; a missing row counts as failure.
                    callback.onDownloadFinished(
                        it.moveToFirst() && it.getInt(it.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL
                    )
                }
            }
        }
        ContextCompat.registerReceiver(
            context, receiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), ContextCompat.RECEIVER_EXPORTED
        )
    }

    fun download(context: Context, name: String, url: String) {
        // enqueue returns the new id, which replaces the previous one, so only the latest download
        // is reported.
        downloadId = context.getSystemService(DownloadManager::class.java).enqueue(
            DownloadManager.Request(Uri.parse(url))
                .setTitle(name)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        )
    }
}
