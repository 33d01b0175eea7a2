/*
 * Result of toggling a notification; isSuccess is read from the JSON field success.
 */
package notificationsdata

import com.google.gson.annotations.SerializedName

data class ToggleNotificationResponse(
    @SerializedName("success")
    val isSuccess: Boolean? = false
)
