package app.classes

/**
 * A student a guardian follows in rooms. A user who is no guardian has none, and the classes
 * menu then lists their own classes.
 */
data class Ward(
    val id: String? = null,
    val name: String = ""
)
