/*
 * Gson model of a user's last-read marker for a thread. The chatThreadId key fills threadId, and
 * every value stays null when missing.
 */
package chat.dto

import com.google.gson.annotations.SerializedName

data class LastMessageReadAtDTO(
    @SerializedName("chatThreadId")
    val threadId: String? = null,
    @SerializedName("userId")
    val userId: String? = null,
    @SerializedName("lastMessageReadAt")
    val lastMessageReadAt: Long? = null
)
