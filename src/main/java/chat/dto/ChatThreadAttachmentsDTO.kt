package chat.dto

import com.google.gson.annotations.SerializedName

/** One page of a chat thread's attachments; an empty or missing next_page_token ends them. */
data class ChatThreadAttachmentsDTO(
    @SerializedName("attachments")
    val attachments: List<AttachmentDTO>? = null,
    @SerializedName(value = "next_page_token", alternate = ["nextPageToken"])
    val nextPageToken: String? = null
)
