/*
 * Marks one chat thread as read through the list view model's repository.
 */
package app.chat2

class SetChatThreadAsReadCoroutine(private val viewModel: ThreadListViewModel, private val threadId: String) {

    suspend operator fun invoke() {
        viewModel.chatRepository.markChatThreadAsRead(threadId)
    }
}
