/*
 * Request body holding one chatThreadId. The field is private, so only Gson reflection reads it.
 */
package chat.dto

import com.google.gson.annotations.SerializedName

class ChatThreadRequestDto(
    @SerializedName("chatThreadId")
    private val chatThreadId: String
)
