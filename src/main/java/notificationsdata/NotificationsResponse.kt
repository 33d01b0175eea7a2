/*
 * Server response holding the notification groups; the list may be null.
 */
package notificationsdata

import com.google.gson.annotations.SerializedName

data class NotificationsResponse(
    @SerializedName("groups")
    val groups: List<GroupResponse>? = null,
)
