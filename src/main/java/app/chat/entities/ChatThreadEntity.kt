package app.chat.entities

/**
 * A chat thread as the local cache keeps it, with its last message and its counters.
 */
data class ChatThreadEntity(
    val id: String,
    val title: String,
    val classId: String,
    val className: String,
    val termId: String,
    val sectionId: Int,
    val lastMessage: String,
    val lastMessageCreatedAt: String,
    val isFlagged: Boolean,
    val flaggedMessageCount: Int,
    val unreadCount: Int,
    val attachmentCount: Int,
    val hasDraft: Boolean,
    val participantIds: List<String>,
    val createdAt: String,
    val updatedAt: String
)
