package app.chat.entities

/**
 * Links a cached thread to one of its users, with the last message that user has read in it.
 */
data class ChatThreadUserCrossRef(
    val chatThreadId: String,
    val userId: String,
    val lastReadMessage: String = ""
)
