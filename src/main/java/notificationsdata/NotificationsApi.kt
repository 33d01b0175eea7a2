/*
 * Declares the paged notifications call and the JSON shapes it returns. NotificationsRepository
 * reads each page, and NotificationMapper turns each NotificationResponse into a NotificationItem.
 */
package notificationsdata

import com.google.gson.annotations.SerializedName
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The notifications the organization has sent, page by page. */
interface NotificationsApi {

    /**
     * The page number and size go as the page_no and page_size query parameters; NumberedPages
     * asks for page 1 first.
     */
    @GET("v2/p/{parent_organization_id}/notifications.json")
    suspend fun getNotifications(
        @Path("parent_organization_id") parentOrgId: Long,
        @Query("page_no") page: Int,
        @Query("page_size") pageSize: Int
    ): Response<NotificationsPage>
}

/**
 * A missing notifications array stays null, and the repository treats it as no items.
 */
data class NotificationsPage(@SerializedName("notifications") val notifications: List<NotificationResponse>? = null)

/**
 * Only id is required; a missing title or message stays null.
 */
data class NotificationResponse(
    @SerializedName("id") val id: Long,
    @SerializedName("title") val title: String? = null,
    @SerializedName("message") val message: String? = null
)

/** A sent notification as the screen shows it. */
data class NotificationItem(val id: Long, val title: String, val message: String)
