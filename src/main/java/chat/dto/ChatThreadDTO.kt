package chat.dto

import com.google.gson.annotations.SerializedName
import users.UserDto

/**
 * A chat thread as the chat API returns it when a thread is created or found.
 */
data class ChatThreadDTO(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName(value = "term_id", alternate = ["termId"])
    val termId: String? = null,
    @SerializedName(value = "class_id", alternate = ["classId"])
    val classId: String? = null,
    @SerializedName(value = "class_name", alternate = ["className"])
    val className: String? = null,
    @SerializedName(value = "section_id", alternate = ["sectionId"])
    val sectionId: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("participants")
    val participants: List<UserDto>? = null,
    @SerializedName(value = "last_message", alternate = ["lastMessage"])
    val lastMessage: MessageDTO? = null,
    @SerializedName(value = "unread_messages_count", alternate = ["unreadMessagesCount"])
    val unreadMessagesCount: Int? = null,
    @SerializedName(value = "created_at", alternate = ["createdAt"])
    val createdAt: String? = null,
    @SerializedName(value = "updated_at", alternate = ["updatedAt"])
    val updatedAt: String? = null
)
