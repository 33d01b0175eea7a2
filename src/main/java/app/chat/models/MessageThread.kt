package app.chat.models

/**
 * Every field defaults to an empty string, so MessageThread() builds with no arguments.
 */
data class MessageThread(
    val id: String = "",
    val name: String = "",
    val deliveryId: String = ""
)
