package common

import timber.log.Timber

/**
 * Reports a failure that the app goes on from: the log gets the message and the throwable, if any.
 */
object ErrorReporter {
    fun report(throwable: Throwable?, message: String) {
        Timber.e(throwable, message)
    }
}
