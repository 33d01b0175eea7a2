/*
 * Holds one teacher's identity, email and avatar address for display.
 */
package classinfo

data class TeacherUI(
    val id: String,
    val firstName: String,
    val lastName: String,
    val email: String,
    val avatarUrl: String
)
