/*
 * Gson body flagging a message with a reason, reason type and extra info. Its private fields are
 * read only through serialization.
 */
package chat.dto

import com.google.gson.annotations.SerializedName

class FlagMessageRequestDto(
    @SerializedName("message_id")
    private val messageId: String,
    @SerializedName("reason")
    private val reason: String,
    @SerializedName("reason_type")
    private val reasonType: String,
    @SerializedName("additional_info")
    private val additionalInfo: String
)
