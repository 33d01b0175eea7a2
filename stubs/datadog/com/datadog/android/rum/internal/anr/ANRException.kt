// STAND-IN for Datadog RUM's com.datadog.android.rum.internal.anr.ANRException (dd-sdk-android-rum,
// which the Maven registry does not serve): the exception an "application not responding" is
// reported with. Only what the app's RUM listener types name.
package com.datadog.android.rum.internal.anr

class ANRException(thread: Thread) : Exception("Application Not Responding") {
    init {
        stackTrace = thread.stackTrace
    }
}
