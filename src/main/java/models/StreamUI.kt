package models

import app.attachments.AttachmentItem

/** A post of the class stream, as the list shows it, with the files attached to it. */
data class StreamUI(
    val id: String,
    val authorName: String,
    val message: String,
    val createdAt: String,
    val attachments: List<AttachmentItem> = emptyList()
)
