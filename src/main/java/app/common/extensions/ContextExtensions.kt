package app.common.extensions

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

/** Asks the user to confirm: [action] runs on yes; no only closes the dialog. */
fun Context.alert(@StringRes titleStrId: Int, @StringRes message: Int, action: () -> Unit) {
    AlertDialog.Builder(this)
        .setTitle(titleStrId)
        .setMessage(message)
        .setPositiveButton(android.R.string.yes) { _, _ -> action() }
        .setNegativeButton(android.R.string.no, null)
        .show()
}
