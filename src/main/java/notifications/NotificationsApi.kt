/*
 * Suspending Retrofit calls that list an organization's notification groups and add or remove a
 * user's subscription. Each returns the raw Response with its status code.
 */
package notifications

import app.notifications.NotificationGroup
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The organization's push notification groups and this user's subscriptions to them. */
interface NotificationsApi {

    @GET("v2/p/{parent_organization_id}/notification_groups.json")
    suspend fun getGroups(@Path("parent_organization_id") parentOrgId: Long): Response<List<NotificationGroup>>

    @POST("v2/notification_groups/{group_id}/subscriptions.json")
    suspend fun subscribe(
        @Path("group_id") groupId: Long,
        @Query("user_id") userId: Long
    ): Response<Unit>

    /**
     * It has the same path as subscribe, and only the DELETE method tells the two apart; the user
     * goes in the query string.
     */
    @DELETE("v2/notification_groups/{group_id}/subscriptions.json")
    suspend fun unsubscribe(
        @Path("group_id") groupId: Long,
        @Query("user_id") userId: Long
    ): Response<Unit>
}
