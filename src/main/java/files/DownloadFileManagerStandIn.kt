package files

import android.content.BroadcastReceiver
import android.content.Context
import documents.SubmitAttachmentsCallback

/**
 * TEMPORARY stand-in for the document downloader (issue 9, job 8, not written yet): the members
 * DocumentsFragment calls; it registers no receiver and downloads nothing. Drop this file from
 * build/sources/docs.txt (and delete it) when the download job is written.
 */
class DownloadFileManager {
    var receiver: BroadcastReceiver? = null

    fun register(context: Context, callback: SubmitAttachmentsCallback) = Unit

    fun download(context: Context, name: String, url: String) = Unit
}
