/*
 * Sends an error and its message to Timber's error log.
 */
package app.common

import timber.log.Timber

object ErrorLogger {
    fun log(throwable: Throwable, message: String) {
        Timber.e(throwable, message)
    }
}
