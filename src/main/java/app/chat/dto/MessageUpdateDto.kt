package app.chat.dto

import com.google.gson.annotations.SerializedName

/**
 * A change to a message pushed on the thread's update channels: its flag state.
 */
data class MessageUpdateDto(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName(value = "chat_thread_id", alternate = ["chatThreadId"])
    val chatThreadId: String? = null,
    @SerializedName("flagged")
    val isFlagged: Boolean? = null
)
