package app.notifications

import com.google.gson.annotations.SerializedName

/**
 * A push notification group (topic) of the organization. [schoolId] is the school it belongs to,
 * [type] its kind, and [subscribed] whether this device's user gets it.
 */
data class NotificationGroup(
    @SerializedName("id") val id: Long = 0L,
    @SerializedName("name") val name: String? = null,
    @SerializedName("school_id") val schoolId: Long = 0L,
    @SerializedName("type") val type: String? = null,
    @SerializedName("subscribed") val subscribed: Boolean = false
)
