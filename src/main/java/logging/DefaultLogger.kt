/*
 * Writes each log call to logcat at its priority.
 */
package logging

import android.util.Log

/** Writes log lines to logcat. */
object DefaultLogger {
    fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // A throwable's stack trace follows the message on its own line.
        Log.println(priority, tag ?: "BlackHat", if (t == null) message else message + "\n" + Log.getStackTraceString(t))
    }
}
