/*
 * Gson model of an association; each field stays null when its JSON key is missing.
 */
package chat.dto

import com.google.gson.annotations.SerializedName

data class AssociationDTO(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("type")
    val type: String? = null
)
