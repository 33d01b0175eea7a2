/*
 * Resends an existing message on the IO dispatcher and records the outcome locally: the repository
 * send result decides whether a status-3 or status-2 copy of the message is stored, and the
 * matching result is returned.
 */
package app.chat.usecase

import app.chat.thread.MessagesThreadRepository
import app.dispatchers.DispatchersProvider
import app.common.Resource
import com.branelor.chat.message_thread.provider.domain.models.Message
import kotlinx.coroutines.withContext

class ResendMessageUseCaseImpl(
    private val repository: MessagesThreadRepository,
    private val dispatchersProvider: DispatchersProvider,
) : ResendMessageUseCase {

    override suspend fun sendMessage(
        message: Message,
    ): ResendMessageUseCase.SendMessageResult {

        return withContext(dispatchersProvider.io) {
            // Any result other than Resource.Success, not only an explicit error, takes the
            // failure branch.
            when (repository.sendMessage(message, lastMessageReadAt = true)) {
                is Resource.Success -> {
                    repository.insertMessage(message.copy(status = 3))
                    ResendMessageUseCase.SendMessageResult.Success
                }

                else -> {
                    repository.insertMessage(message.copy(status = 2))
                    ResendMessageUseCase.SendMessageResult.Error()
                }
            }
        }
    }
}
