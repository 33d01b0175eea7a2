package chat.dto

import com.google.gson.annotations.SerializedName as c_2

/**
 * Not a data class; chatThreadId is private, so it cannot be read outside.
 */
class ChatThreadRequestDto(
    @c_2("chatThreadId")
    private val chatThreadId: String
)
