package chat.dto

import com.google.gson.annotations.SerializedName as c_2

/**
 * Unlike AssociationDTO, both fields are required and non-null at construction.
 */
data class ChatThreadAssociationDTO(
    @c_2("id")
    val id: String,
    @c_2("type")
    val type: String
)
