/*
 * Holds an unread count for one class and one kind of badge.
 */
package app.badge

data class Badge(
    val count: Int,

    val classId: String,

    val badgeType: BadgeType
)
