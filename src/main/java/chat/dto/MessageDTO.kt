/*
 * Gson model of one chat message with its author, attachments, association and flag data.
 */
package chat.dto

import com.google.gson.annotations.SerializedName
import com.branelor.chat.message_thread.provider.repository.remote.models.FlagDetailsDTO
import users.UserDto

/**
 * Most keys read in both snake_case and camelCase, but deliveryId and messageType take only those
 * exact names. Every parameter has a default, so Kotlin provides a no-argument constructor that
 * Gson uses. A missing flagged key therefore leaves isFlagged false, while an explicit null sets
 * it to null.
 */
data class MessageDTO(
    @SerializedName("deliveryId")
    val deliveryId: String? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("association")
    val association: AssociationDTO? = null,
    @SerializedName("attachments")
    val attachments: List<AttachmentDTO>? = null,
    @SerializedName(value = "chat_thread_id", alternate = ["chatThreadId"])
    val chatThreadId: String? = null,
    @SerializedName("content")
    val content: String? = null,
    @SerializedName(value = "created_at", alternate = ["createdAt"])
    val createdAt: String? = null,
    @SerializedName(value = "created_by", alternate = ["createdBy"])
    val createdBy: UserDto? = null,
    @SerializedName("flagged")
    val isFlagged: Boolean? = false,
    @SerializedName(value = "flag_details", alternate = ["flagDetails"])
    val flagDetails: FlagDetailsDTO? = null,
    @SerializedName("messageType")
    val messageType: String? = null,
    @SerializedName("visibility")
        val visibility: String? = null
)
