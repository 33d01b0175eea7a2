/*
 * Nested Gson models for one update, with every level nullable, so a key missing at any depth
 * gives null.
 */
package com.branelor.badges.remote.models

import com.google.gson.annotations.SerializedName

/**
 * The payload of a badges subscription update: data.onUpdateUserBadges.
 */
data class SubscriptionPayload(
    val data: Data?
) {
    data class Data(
        @SerializedName("onUpdateUserBadges")
        val userBadges: UserBadges?
    )

    /**
     * badges stays a raw string here, and the counts in it have SubscriptionBadges' shape.
     */
    data class UserBadges(
        @SerializedName("badges")
        val data: String?,
        @SerializedName("class_id")
        val classId: String?,
        @SerializedName("badge_type")
        val badgeType: String?
    )
}
