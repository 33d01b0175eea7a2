package chat.dto

import com.google.gson.annotations.SerializedName

/**
 * One page of a class's chat threads, with the token of the next page (empty after the last).
 */
data class ChatThreadsDTO(
    @SerializedName(value = "chat_threads", alternate = ["chatThreads"])
    val chatThreads: List<ChatThreadDTO>? = null,
    @SerializedName(value = "next_page_token", alternate = ["nextPageToken"])
    val nextPageToken: String? = null
)
