/*
 * Request body that wraps one notification group under the JSON key group.
 */
package notificationsdata

import com.google.gson.annotations.SerializedName

data class EnableNotificationGroupRequestBody(
    @SerializedName("group")
    val group: NotificationGroupRequestBody?
)
