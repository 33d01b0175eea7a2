/*
 * Carries one page of chat threads, tokens for adjacent pages, and overall totals.
 */
package app.chat

data class ChatList(
    val chatThreads: List<Chat> = emptyList(),
    val nextPageToken: String = "",
    val previousPageToken: String = "",
    val totalCount: Int = 0,
    val totalPages: Int = 0
)
