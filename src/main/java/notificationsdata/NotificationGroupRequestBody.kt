/*
 * Gives the name of the group sent inside EnableNotificationGroupRequestBody.
 */
package notificationsdata

import com.google.gson.annotations.SerializedName

data class NotificationGroupRequestBody(
    @SerializedName("name")
    val name: String? = null,
)
