/*
 * Gson model holding an optional monitorIDs object, which is null when that key is missing.
 */
package chat.dto

import com.google.gson.annotations.SerializedName

data class DataDTO(
    @SerializedName("monitorIDs")
    val monitorIDs: MonitorIdsDTO? = null
)
