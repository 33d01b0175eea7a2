package users

import com.google.gson.annotations.SerializedName

/**
 * A user as the chat API sends it (a message's sender, a thread's participants); every field may be
 * missing.
 */
data class UserDto(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName(value = "user_id", alternate = ["userId"])
    val userId: String? = null,
    @SerializedName(value = "first_name", alternate = ["firstName"])
    val firstName: String? = null,
    @SerializedName(value = "last_name", alternate = ["lastName"])
    val lastName: String? = null,
    @SerializedName(value = "avatar_url", alternate = ["avatarUrl"])
    val avatarUrl: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName(value = "participant_type", alternate = ["participantType"])
    val participantType: String? = null
)
