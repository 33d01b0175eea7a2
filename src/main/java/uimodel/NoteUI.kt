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
    val teacherNote: Boolean
)
