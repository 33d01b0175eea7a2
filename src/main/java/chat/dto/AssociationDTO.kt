package chat.dto

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field defaults to null, so AssociationDTO() needs no arguments.
 */
data class AssociationDTO(
    @c_2("id")
    val id: String? = null,
    @c_2("text")
    val text: String? = null,
    @c_2("type")
    val type: String? = null
)
