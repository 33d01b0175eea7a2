package app.utils

import timber.log.Timber

/** Writes to the app's log. */
object Logger {
    fun info(message: String) = Timber.i(message)
}
