/*
 * Gson body carrying content, attachment ids, an association, a delivery id and an
 * updateLastMessageReadAt string.
 */
package chat.dto

import com.google.gson.annotations.SerializedName

/**
 * Keys mix styles: attachment_ids is snake_case with an attachmentsIds alternate, and the
 * association key fills chatThreadAssociationDTO.
 */
data class CreateChatThreadDTO(
    @SerializedName("chatThreadId")
    val chatThreadId: String,
    @SerializedName(value = "attachment_ids", alternate = ["attachmentsIds"])
    val attachmentsIds: List<String>,
    @SerializedName("content")
    val content: String,
    @SerializedName("association")
    val chatThreadAssociationDTO: ChatThreadAssociationDTO,
    @SerializedName("deliveryId")
    val deliveryId: String,
    @SerializedName("updateLastMessageReadAt")
    val updateLastMessageReadAt: String,
)
