package chat.dto

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields are required; classId lacks the class_id key FindChatThreadRequestBodyDTO has.
 */
data class CreateChatThreadRequestBodyDTO(
    @c_2("classId")
    val classId: String,
    @c_2(value = "participant_user_ids", alternate = ["participantUserIds"])
    val participantIds: List<String>
)
