package app.coreui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Patterns
import android.view.View
import androidx.annotation.StringRes
import app.utils.ContextUtils

/** Whether the text is a web address (a Google Drive link, for one). */
fun String.isValidUrl(): Boolean = Patterns.WEB_URL.matcher(this).matches()

/** Opens [url] in the app the device has for it. */
fun Context.openUrl(url: String) = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

/** Shows [message] in a snackbar on this view, as an error when [isError]. */
fun View.showSnackBarError(@StringRes message: Int, isError: Boolean) = ContextUtils.showSnackbar(this, message, isError)
