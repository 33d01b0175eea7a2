/*
 * One notification group from the server; each field is nullable and defaults to null.
 */
package notificationsdata

import com.google.gson.annotations.SerializedName

data class GroupResponse(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("org_id")
    val orgId: Long? = null
)
