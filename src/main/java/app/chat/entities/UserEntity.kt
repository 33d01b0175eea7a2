package app.chat.entities

/**
 * A thread participant as the local cache keeps it; wards names the students a guardian is in the
 * thread for.
 */
data class UserEntity(
    val id: String,
    val userId: String,
    val firstName: String,
    val lastName: String,
    val avatarUrl: String,
    val email: String,
    val participantType: String,
    val wards: String
)
