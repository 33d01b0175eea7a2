package chat.dto

import com.google.gson.annotations.SerializedName as c_2

/**
 * Not a data class and fields are private: no getters, copy or value equality.
 */
class FlagMessageRequestDto(
    @c_2("message_id")
    private val messageId: String,
    @c_2("reason")
    private val reason: String,
    @c_2("reason_type")
    private val reasonType: String,
    @c_2("additional_info")
    private val additionalInfo: String
)
