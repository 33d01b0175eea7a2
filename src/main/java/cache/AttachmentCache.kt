package cache

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import app.chat2.AttachmentsListener
import com.branelor.chat.ui.DownloadListener
import java.io.OutputStream
import kotlin.concurrent.thread
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Fetches the thread's and its messages' attachments into the files the user picks: [urls] holds
 * each attachment's url by id once its download starts.
 */
class AttachmentCache {
    val urls = mutableMapOf<String, String>()
    private val client = OkHttpClient()
    private val main = Handler(Looper.getMainLooper())

    /** Writes attachment [id] into the file at [uri]. */
    fun save(context: Context, uri: Uri, id: String) = write(id, { context.contentResolver.openOutputStream(uri) }, {}, {})

    /** Writes attachment [id] into [descriptor], then tells [listener] how it went. */
    fun download(id: String, descriptor: ParcelFileDescriptor?, listener: AttachmentsListener?) =
        write(id, { descriptor?.let { ParcelFileDescriptor.AutoCloseOutputStream(it) } },
            { listener?.onDownloadSuccess(it) }, { listener?.onDownloadError(it) })

    /** Writes a message's attachment [id] into [descriptor], telling [listener] as it starts and how it went (FilesResultHandler(3)). */
    fun downloadAttachment(id: String, descriptor: ParcelFileDescriptor?, listener: DownloadListener) {
        listener.onDownloadStarted()
        write(id, { descriptor?.let { ParcelFileDescriptor.AutoCloseOutputStream(it) } }, listener::onDownloadSuccess, listener::onDownloadError)
    }

    private fun write(id: String, output: () -> OutputStream?, onSuccess: (String) -> Unit, onError: (String) -> Unit) {
        val url = urls[id].orEmpty()
        thread {
            val result = runCatching {
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    check(response.isSuccessful) { "HTTP ${response.code}" }
                    (output() ?: error("no file")).use { response.body!!.byteStream().copyTo(it) }
                }
            }
            main.post {
                result.onSuccess { onSuccess(url) }.onFailure { onError(it.message.orEmpty()) }
            }
        }
    }
}
