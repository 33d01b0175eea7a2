package ui

import a0.g0_2
import android.content.ClipData
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import com.branelor.app.home.ui.HomeFragment
import com.branelor.georgetownsc.R
import com.branelor.image_editor.ImageEditorActivity
import com.google.firebase.encoders.EncodingException
import com.theartofdev.edmodo.cropper.CropImageView
import d4.HomeBinding
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import b9.ImageEditorBinding
import a9.NoOpClickListener
import a9.DeleteClickListener
import a3.ContextUtils

/**
 * Each callback casts target to the type it needs, so a target of another type throws
 * ClassCastException. Only apply looks at kind.
 */
class CompositeCallback(
    val kind: Int,
    val target: Any,
) : ActivityResultCallback<ActivityResult>,
    Toolbar.OnMenuItemClickListener,
    lk.s_2.a_2,
    yn.b_2,
    p0.g_2
{
    // The result is ignored. The banner is hidden only if notifications are enabled once the user
    // returns.
    override fun onActivityResult(o: ActivityResult) {
        (target as HomeFragment).apply {
            val context = requireActivity().applicationContext
            val notificationManager = g0_2(context)
            if (ContextUtils.areNotificationsEnabled(notificationManager)) {
                sharedMenuViewModel.showGroupsMenu()
                (getBinding() as HomeBinding).notificationBanner.visibility = View.GONE
            }
        }
    }

    override fun apply(o: Any?): Any? {
        // Kind 3 posts a request and returns a status. Any other kind reads o as a Cursor and
        // returns null.
        return when (kind) {
            3 -> {
                val context = target as ck.c_2
                val params = o as ck.c_2.a_2
                gl.b_2.q(params.a, "CctTransportBackend", "Making request to: %s")
                val connection = params.a.openConnection() as HttpURLConnection
                // The connect timeout is fixed at 30000 ms, while the read timeout comes from
                // context.g.
                connection.setConnectTimeout(30000)
                connection.setReadTimeout(context.g)
                connection.setDoOutput(true)
                // Redirects are not followed here. A 301, 302 or 307 is returned with its Location
                // so the caller can retry.
                connection.setInstanceFollowRedirects(false)
                connection.setRequestMethod("POST")
                connection.setRequestProperty(
                    "User-Agent",
                    String.format("datatransport/%s android/", *arrayOf<Any>("3.1.2")),
                )
                // Must match the gzip stream the body is written through below.
                connection.setRequestProperty("Content-Encoding", "gzip")
                connection.setRequestProperty("Content-Type", "application/json")
                connection.setRequestProperty("Accept-Encoding", "gzip")
                val apiKey = params.c
                // The API key header is sent only when a key is set.
                if (apiKey != null) {
                    connection.setRequestProperty("X-Goog-Api-Key", apiKey)
                }

                try {
                    // Closing the gzip stream writes its trailer before the response is read.
                    // Without this the server receives a truncated body.
                    connection.outputStream.use { outputStream ->
                        GZIPOutputStream(outputStream).use { gzippedOutputStream ->
                            context.a.a(params.b, BufferedWriter(OutputStreamWriter(gzippedOutputStream)))
                        }
                    }
                } catch (e: ConnectException) {
                    // Connection failures map to 500 and write failures to 400, so the caller gets
                    // a status instead of an exception.
                    Log.e(
                        gl.b_2.u("CctTransportBackend"),
                        "Couldn't open connection, returning with 500",
                        e
                    )
                    return ck.c_2.b_2(500, null, 0)
                } catch (e: UnknownHostException) {
                    Log.e(
                        gl.b_2.u("CctTransportBackend"),
                        "Couldn't open connection, returning with 500",
                        e
                    )
                    return ck.c_2.b_2(500, null, 0)
                } catch (e: EncodingException) {
                    Log.e(
                        gl.b_2.u("CctTransportBackend"),
                        "Couldn't encode request, returning with 400",
                        e
                    )
                    return ck.c_2.b_2(400, null, 0)
                } catch (e: IOException) {
                    // ConnectException and UnknownHostException are IOExceptions too, so their
                    // catches must stay above this one.
                    Log.e(
                        gl.b_2.u("CctTransportBackend"),
                        "Couldn't encode request, returning with 400",
                        e
                    )
                    return ck.c_2.b_2(400, null, 0)
                }
                val responseCode: Int = connection.responseCode
                val statusCodeMsg: String = "Status Code: $responseCode"
                Log.i(gl.b_2.u("CctTransportBackend"), statusCodeMsg)
                val contentTypeHeaderMsg: String = "Content-Type: " + connection.getHeaderField("Content-Type")
                Log.i(gl.b_2.u("CctTransportBackend"), contentTypeHeaderMsg)
                val contentEncodingHeaderMsg: String = "Content-Encoding: " + connection.getHeaderField("Content-Encoding")
                Log.i(gl.b_2.u("CctTransportBackend"), contentEncodingHeaderMsg)
                // Any status other than a redirect or 200 returns without reading the body, with 0
                // as the third value.
                if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                    if (responseCode != 200) {
                        return ck.c_2.b_2(responseCode, null, 0)
                    }
                    connection.inputStream.use { inputStream ->
                        val lastVal: Any =
                            if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                                GZIPInputStream(inputStream)
                            } else {
                                inputStream
                            }

                        (lastVal as InputStream).use { inputStream1 ->
                            val nextCallTime = dk.n_2.a(
                                BufferedReader(
                                    InputStreamReader(
                                        inputStream1
                                    )
                                )
                            ).a
                            // Only a 200 response carries the value parsed from the body; every
                            // other path passes 0.
                            return ck.c_2.b_2(responseCode, null, nextCallTime)
                        }
                    }
                }

                // Redirect: hand the new location back to the caller
                val redirect = URL(connection.getHeaderField("Location"))
                // If the Location header is absent, URL throws MalformedURLException before this
                // return.
                return ck.c_2.b_2(responseCode, redirect, 0)
            }
            else -> {
                val store = target as lk.s_2
                val cursor = o as Cursor

                // Column 0 holds a count and column 1 a log source. Every row is recorded under
                // MESSAGE_TOO_OLD.
                while (cursor.moveToNext()) {
                    val logRequestQueueLength = cursor.getInt(0)
                    val logSourceId = cursor.getString(1)
                    store.s(
                        logRequestQueueLength,
                        ik.c_2.a_2.MESSAGE_TOO_OLD,
                        logSourceId
                    )
                }

                return null
            }
        }
    }

    override fun b(observer: yn.a_2?) {
        val subject = target as vn.a_2
        // Both steps run under the subject's lock. While b is a yn.c_2, the observer is also kept
        // in c.
        synchronized(subject) {
            if (subject.b is yn.c_2) {
                subject.c.add(observer)
            }
            subject.b.b(observer)
        }
    }

    fun onCommitContent(info: p0.l_2, flags: Int, opts: Bundle?): Boolean {
        val view = target as View
        var opts: Bundle? = opts
        // With flag 0x1 on API 25 and later, permission is requested first, and a failure rejects
        // the content.
        if (Build.VERSION.SDK_INT >= 25 && (flags and 0x1) != 0) {
            try {
                info.a.c()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val inputContentInfo = info.a.e() as android.view.inputmethod.InputContentInfo
            // Copies opts so the caller's Bundle is left unmodified.
            opts = if (opts == null) Bundle() else Bundle(opts)
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo)
        }
        val infoCompat = info.a
        val clip = ClipData(infoCompat.a(), ClipData.Item(infoCompat.b()))
        // The builder class depends on the API level, but both get the same clip and source 2.
        var builderCompatImpl: m0.g_2.b_2 = if (Build.VERSION.SDK_INT >= 31) {
            m0.g_2.a_2(clip, 2)
        } else {
            m0.g_2.c_2(clip, 2)
        }
        builderCompatImpl.a(infoCompat.d())
        builderCompatImpl.setExtras(opts)
        var isHandled: Boolean
        // The content counts as handled only when k returns null, meaning nothing was left over.
        isHandled = m0.m0_2.k(
            view,
            builderCompatImpl.build()
        ) == null

        return isHandled
    }

    val database: Any
        get() {
            return (target as lk.z).writableDatabase
        }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val activity = target as ImageEditorActivity
        if (item.itemId == R.id.delete_menu) {
            val builder = hm.b_2(activity)
            builder.setTitle(activity.resources.getString(R.string.delete_image_title))
                .setMessage(activity.resources.getString(R.string.delete_image_text))

            builder.setNegativeButton(R.string.no, NoOpClickListener())
            builder.setPositiveButton(R.string.yes, DeleteClickListener(activity))

            val dialog = builder.create()
            dialog.show()
        } else if (item.itemId == R.id.crop_menu) {
            val binding = activity.getBinding() as ImageEditorBinding
            if (!binding.cropImageView.L) {
                activity.getViewModel().isCropping.k(true)
                binding.cropImageView.setShowCropOverlay(true)
                binding.cropImageView.setGuidelines(CropImageView.Guidelines.ON)
            }
        } else if (item.itemId == R.id.rotate_menu) {
            val binding = activity.getBinding() as ImageEditorBinding
            val item = binding.toolbar.menu.findItem(R.id.rotate_menu)
            // Rotate is disabled before the async crop starts, so repeated taps cannot pile up.
            // Nothing in this method enables it again.
            item.isEnabled = false
            binding.cropImageView.e(-90)

            binding.cropImageView.getCroppedImageAsync()
        }

        // Every item is reported as handled, including ids that match no branch.
        return true
    }
}
