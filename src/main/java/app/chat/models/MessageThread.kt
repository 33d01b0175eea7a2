package app.chat.models

/**
 * Both fields default to empty strings, so MessageThread() builds with no arguments.
 */
data class MessageThread(
    val id: String = "",
    val name: String = ""
)
