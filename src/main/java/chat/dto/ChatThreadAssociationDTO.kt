/*
 * Gson model sent under the association key of CreateChatThreadDTO, with both values required.
 */
package chat.dto

import com.google.gson.annotations.SerializedName

data class ChatThreadAssociationDTO(
    @SerializedName("id")
    val id: String,
    @SerializedName("type")
    val type: String
)
