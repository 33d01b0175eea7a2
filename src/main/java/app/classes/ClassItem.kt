package app.classes

/**
 * One class (room) the user belongs to. ClassItem() is the empty class, selected until the
 * classes load.
 */
data class ClassItem(
    val id: String = "",
    val name: String = "",
    val organizationId: String = ""
) {
    /** The same id, as some callers name it. */
    val classId: String get() = id
}
