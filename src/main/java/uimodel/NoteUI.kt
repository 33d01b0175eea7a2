package uimodel

/**
 * A note row; messenger marks the first note, which carries the reply area.
 */
data class NoteUI(
    val approvedForStudent: Boolean,
    val date: String,
    val image: AttachmentUI,
    val publicNote: String,
    val time: String,
    val messenger: Boolean,
    val teacherNote: Boolean,
    /** The note itself, its author and its full text, which a reply sends on. */
    val id: String = "",
    val authorId: String = "",
    val description: String = ""
)
