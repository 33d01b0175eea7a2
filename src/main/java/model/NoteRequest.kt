package model

/**
 * The note fields sent along with a reply to it.
 */
data class NoteRequest(
    val approvedForStudent: Boolean,
    val date: String,
    val publicNote: String,
    val image: Attachment
)
