package chat.dto

import com.google.gson.annotations.SerializedName as c_2

/**
 * All three fields are required; keys list snake_case first, camelCase alternates second.
 */
data class FindChatThreadRequestBodyDTO(
    @c_2(value = "class_id", alternate = ["classId"])
    val classId: String,
    @c_2(value = "client_id", alternate = ["clientId"])
    val clientId: String,
    @c_2(value = "participant_user_ids", alternate = ["participantUserIds"])
    val participantIds: List<String>
)
