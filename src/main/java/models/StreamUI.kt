package models

/** A post of the class stream, as the list shows it. */
data class StreamUI(
    val id: String,
    val authorName: String,
    val message: String,
    val createdAt: String
)
