package chat.dto

import com.google.gson.annotations.SerializedName as c_2
import com.branelor.chat.message_thread.provider.repository.remote.models.FlagDetailsDTO
import users.UserDto

/**
 * Every field is nullable with a default. isFlagged is keyed flagged and defaults to false, yet
 * can still hold null. messageType and deliveryId have no snake_case key.
 */
data class MessageDTO(
    @c_2("deliveryId")
    val deliveryId: String? = null,
    @c_2("id")
    val id: String? = null,
    @c_2("association")
    val association: AssociationDTO? = null,
    @c_2("attachments")
    val attachments: List<AttachmentDTO>? = null,
    @c_2(value = "chat_thread_id", alternate = ["chatThreadId"])
    val chatThreadId: String? = null,
    @c_2("content")
    val content: String? = null,
    @c_2(value = "created_at", alternate = ["createdAt"])
    val createdAt: String? = null,
    @c_2(value = "created_by", alternate = ["createdBy"])
    val createdBy: UserDto? = null,
    @c_2("flagged")
    val isFlagged: Boolean? = false,
    @c_2(value = "flag_details", alternate = ["flagDetails"])
    val flagDetails: FlagDetailsDTO? = null,
    @c_2("messageType")
    val messageType: String? = null,
    @c_2("visibility")
        val visibility: String? = null
)
