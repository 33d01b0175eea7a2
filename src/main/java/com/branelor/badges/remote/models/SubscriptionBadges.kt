package com.branelor.badges.remote.models

/**
 * The counts inside an update's "badges" string; a count may be missing.
 */
data class SubscriptionBadges(
    val messages: Int?,
    val stream: Int?,
    val classwork: Int?
)
