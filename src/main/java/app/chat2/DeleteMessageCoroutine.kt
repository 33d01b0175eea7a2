/*
 * Deletes a UI message from the local thread store by mapping it to a domain Message and then to a
 * database entity for the DAO.
 */
package app.chat2

import com.branelor.chat.message_thread.provider.domain.models.Message
import com.branelor.chat.ui.models.MessageUI

class DeleteMessageCoroutine(private val viewModel: MessagesThreadViewModel, private val message: MessageUI) {

    suspend operator fun invoke() {
        // Any other status does nothing.
        if (message.status == 2) {
            val repository = viewModel.messagesThreadRepository
            val mappedMessage: Message = viewModel.mapper.toMessage(message)
            val entity = repository.messageMapper.toMessageEntity(mappedMessage)
            repository.messagesThreadDao.delete(entity)
        }
    }
}
