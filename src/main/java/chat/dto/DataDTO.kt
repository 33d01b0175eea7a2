package chat.dto

import bp.c_2

/**
 * monitorIDs defaults to null, so DataDTO() needs no arguments.
 */
data class DataDTO(
    @c_2("monitorIDs")
    val monitorIDs: MonitorIdsDTO? = null
)
