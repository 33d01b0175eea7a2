package classdata

/**
 * A class with its info text and teachers, as ClassInfoMapper reads it.
 */
data class ClassModel(
    val content: String,
    val teachers: List<Teacher>,
    val className: String,
    val translated: String
) {
    data class Teacher(
        val id: String,
        val firstName: String,
        val lastName: String,
        val email: String,
        val avatarUrl: String
    )
}
