package chat.dto

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is required; updateLastMessageReadAt is a String here, whereas LastMessageReadAtDTO
 * uses Long.
 */
data class CreateChatThreadDTO(
    @c_2("chatThreadId")
    val chatThreadId: String,
    @c_2(value = "attachment_ids", alternate = ["attachmentsIds"])
    val attachmentsIds: List<String>,
    @c_2("content")
    val content: String,
    @c_2("association")
    val chatThreadAssociationDTO: ChatThreadAssociationDTO,
    @c_2("deliveryId")
    val deliveryId: String,
    @c_2("updateLastMessageReadAt")
    val updateLastMessageReadAt: String,
)
