package app.network

import app.organization.model.Organization

/**
 * The organization as CombinedFeedViewModel's PositiveCountFlow reads it: its [count] of schools
 * and whether it is [isConnected], that is, has any school listed.
 */
typealias NetworkStatus = Organization

val NetworkStatus.count: Long get() = schools.size.toLong()

val NetworkStatus.isConnected: Boolean get() = count > 0L
