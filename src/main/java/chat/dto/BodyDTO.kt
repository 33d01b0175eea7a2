/*
 * Pairs a type string with a payload kept as a raw Gson JsonObject, which callers read member by
 * member.
 */
package chat.dto

import com.google.gson.annotations.SerializedName
import com.google.gson.JsonObject

data class BodyDTO(
    @SerializedName("payload")
    val payload: JsonObject? = null,
    @SerializedName("type")
    val type: String? = null
)
