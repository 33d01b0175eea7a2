package chat.dto

import com.google.gson.annotations.SerializedName as c_2

/**
 * monitorIDs defaults to null, so DataDTO() needs no arguments.
 */
data class DataDTO(
    @c_2("monitorIDs")
    val monitorIDs: MonitorIdsDTO? = null
)
