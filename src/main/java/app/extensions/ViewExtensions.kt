package app.extensions

import android.view.View
import androidx.annotation.StringRes
import app.utils.showSnackbar

/** Shows the message that a finished change reports; nothing for none. */
fun View.highlightItem(@StringRes message: Int?) {
    message?.let { showSnackbar(it) }
}
