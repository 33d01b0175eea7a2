/*
 * Gson request body for looking up a chat thread by class, client and participant ids.
 */
package chat.dto

import com.google.gson.annotations.SerializedName

/**
 * Snake_case keys are written, and the camelCase alternates are accepted when reading.
 */
data class FindChatThreadRequestBodyDTO(
    @SerializedName(value = "class_id", alternate = ["classId"])
    val classId: String,
    @SerializedName(value = "client_id", alternate = ["clientId"])
    val clientId: String,
    @SerializedName(value = "participant_user_ids", alternate = ["participantUserIds"])
    val participantIds: List<String>
)
