package chat.dto

import com.google.gson.annotations.SerializedName

/**
 * One monitorIDs event of the Mercury subscription: the channel number and its body, a JSON string.
 */
data class MonitorIdsDTO(
    @SerializedName("chan")
    val chan: Int? = null,
    @SerializedName("body")
    val body: String? = null
)
