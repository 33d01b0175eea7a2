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

    override suspend fun invoke(
        message: Message,
    ): ResendMessageUseCase.ResendMessageResult {

        return withContext(dispatchersProvider.io) {
            // Resending always requests notification, whatever the first send used. Status 3 is
            // stored only on Resource.Success; any other Resource stores 2.
            when (repository.sendMessage(message, shouldNotify = true)) {
                is Resource.Success -> {
                    repository.insertMessage(message.copy(messageStatus = 3))
                    ResendMessageUseCase.ResendMessageResult.Success
                }

                else -> {
                    repository.insertMessage(message.copy(messageStatus = 2))
                    ResendMessageUseCase.ResendMessageResult.Error()
                }
            }
        }
    }
}
