package app.utils

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.AttrRes
import androidx.annotation.StringRes
import androidx.core.app.NotificationManagerCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference

/**
 * The app's view and context helpers. The object form serves the callers that name
 * ContextUtils; the extensions below serve the rest.
 */
object ContextUtils {
    private var shown: WeakReference<Snackbar>? = null

    fun areNotificationsEnabled(manager: NotificationManagerCompat): Boolean =
        manager.areNotificationsEnabled()

    /** Shows [message] at the bottom of [view]; an error is tinted with the theme's error colour. */
    fun showSnackbar(view: View, message: CharSequence, isError: Boolean = false) {
        val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
        if (isError) {
            snackbar.setBackgroundTint(getThemeColor(view.context, com.google.android.material.R.attr.colorError))
        }
        shown = WeakReference(snackbar)
        snackbar.show()
    }

    fun showSnackbar(view: View, @StringRes message: Int, isError: Boolean = false) =
        showSnackbar(view, view.resources.getString(message), isError)

    /** Dismisses the snackbar shown last. */
    fun dismissSnackbar(view: View) {
        shown?.get()?.takeIf { it.view.isAttachedToWindow || view.isAttachedToWindow }?.dismiss()
        shown = null
    }

    fun hideKeyboard(view: View, focus: View?) {
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow((focus ?: view).windowToken, 0)
    }

    /** Asks to confirm; [onConfirm] runs on yes. */
    fun showConfirmDialog(context: Context, @StringRes title: Int, @StringRes message: Int, onConfirm: () -> Unit) {
        MaterialAlertDialogBuilder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    fun shareText(context: Context, text: String) {
        val send = Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, text).setType("text/plain")
        context.startActivity(Intent.createChooser(send, null))
    }

    fun getThemeColor(context: Context, @AttrRes attr: Int): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        return value.data
    }

    /**
     * Asks where to save the attachment at [url], proposing [fileName]; the picked file comes back
     * to the launcher's callback, which fetches the url into it.
     */
    fun launchDownload(launcher: ActivityResultLauncher<String>, url: String, fileName: String) = launcher.launch(fileName)

    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

    fun formatDate(timestamp: String?, showRelativeDate: Boolean = false): String = timestamp.formatDate(showRelativeDate)

    fun formatTime(timestamp: String?): String = timestamp.formatTime()
}

fun View.showSnackbar(@StringRes message: Int, isError: Boolean = false) =
    ContextUtils.showSnackbar(this, message, isError)

fun View.showSnackbar(message: CharSequence, isError: Boolean = false) =
    ContextUtils.showSnackbar(this, message, isError)

fun View.hideKeyboard(focus: View?) = ContextUtils.hideKeyboard(this, focus)

fun Context.getThemeColor(@AttrRes attr: Int): Int = ContextUtils.getThemeColor(this, attr)

fun dpToPx(dp: Int): Int = ContextUtils.dpToPx(dp)
