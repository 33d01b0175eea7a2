/*
 * Passes debug messages to Timber, whose planted trees decide output.
 */
package app.logging

import timber.log.Timber

object DebugLog {
    fun debug(message: String) {
        Timber.d(message)
    }
}
