package chat.dto

import com.google.gson.annotations.SerializedName

/** A message's content translated by the chat API. */
data class TranslatedMessageDTO(
    @SerializedName(value = "message_id", alternate = ["messageId"])
    val messageId: String? = null,
    @SerializedName("content")
    val content: String? = null
)
