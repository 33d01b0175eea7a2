package com.branelor.badges.remote.models

/**
 * One class's counts in the badges map, keyed by class id.
 */
data class BadgeDTO(
    val classwork: Int,
    val messages: Int,
    val stream: Int
)
