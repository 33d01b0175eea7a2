// STAND-IN for Datadog RUM's com.datadog.android.rum.internal.domain.RumContext (dd-sdk-android-rum,
// which the Maven registry does not serve): the ids of the current RUM application, session and
// view. Only the members the app's RUM state reads.
package com.datadog.android.rum.internal.domain

data class RumContext(
    val applicationId: String = "00000000-0000-0000-0000-000000000000",
    val sessionId: String = "00000000-0000-0000-0000-000000000000",
    val viewId: String? = null
)
