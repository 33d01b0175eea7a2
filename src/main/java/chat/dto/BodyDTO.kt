package chat.dto

import com.google.gson.annotations.SerializedName as c_2
import com.google.gson.JsonObject as j_2

/**
 * Both fields default to null, so BodyDTO() needs no arguments.
 */
data class BodyDTO(
    @c_2("payload")
    val payload: j_2? = null,
    @c_2("type")
    val type: String? = null
)
