/*
 * Pairs a message id with its content text; both fields must be given.
 */
package app.chat.models

data class TranslatedMessageContent(
    val messageId: String,
    val content: String
)
