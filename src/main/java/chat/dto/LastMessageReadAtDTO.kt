package chat.dto

import com.google.gson.annotations.SerializedName as c_2

/**
 * All nullable; threadId is keyed chatThreadId, and lastMessageReadAt is a Long.
 */
data class LastMessageReadAtDTO(
    @c_2("chatThreadId")
    val threadId: String? = null,
    @c_2("userId")
    val userId: String? = null,
    @c_2("lastMessageReadAt")
    val lastMessageReadAt: Long? = null
)
