package model

/**
 * A behaviour note about a student, written by a staff user.
 */
data class Note(
    val id: String = "",
    val user: User = User(),
    val description: String = "",
    val time: String = "",
    val date: String = "",
    val approvedForStudent: Boolean = false,
    val publicNote: String = "",
    val teacherNote: Boolean = false,
    val image: Attachment = Attachment()
) {
    data class User(val id: String = "")
}
