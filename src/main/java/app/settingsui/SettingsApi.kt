package app.settingsui

import com.google.gson.annotations.SerializedName
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

/** The school's push notification groups, each with whether this device is subscribed to it. */
interface SettingsApi {
    @GET("v2/o/[school_id]/push_groups.json")
    suspend fun fetchPushGroups(): Response<List<PushGroupDTO>>

    /** Replaces the device's subscriptions with [body]'s groups. */
    @PUT("v2/o/[school_id]/push_groups.json")
    suspend fun savePushGroups(@Body body: PushGroupsBody): Response<Unit>
}

class PushGroupDTO(
    val id: Long,
    val name: String,
    val checked: Boolean,
    @SerializedName("organization_id") val organizationId: Long
)

class PushGroupsBody(@SerializedName("push_group_ids") val pushGroupIds: List<Long>)
