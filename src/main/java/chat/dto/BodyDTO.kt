package chat.dto

import bp.c_2
import com.google.gson.j_2

/**
 * Both fields default to null, so BodyDTO() needs no arguments.
 */
data class BodyDTO(
    @c_2("payload")
    val payload: j_2? = null,
    @c_2("type")
    val type: String? = null
)
