/*
 * Gson body naming a class and participant user ids. It writes participant_user_ids and also reads
 * participantUserIds.
 */
package chat.dto

import com.google.gson.annotations.SerializedName

data class CreateChatThreadRequestBodyDTO(
    @SerializedName("classId")
    val classId: String,
    @SerializedName(value = "participant_user_ids", alternate = ["participantUserIds"])
    val participantIds: List<String>
)
