package chat.dto

import com.google.gson.annotations.SerializedName
import users.UserDto

/** A class's chat members. */
data class ParticipantsDTO(
    @SerializedName("participants")
    val participants: List<UserDto>? = null
)
