/*
 * Looks up a chat thread on the IO dispatcher and translates the repository's Resource into a
 * FindChatThreadResult.
 */
package app.chat.usecase

import app.chat.thread.MessagesThreadRepository
import app.dispatchers.DispatchersProvider
import app.common.Resource
import kotlinx.coroutines.withContext

class FindChatThreadUseCaseImpl(
    private val messagesThreadRepository: MessagesThreadRepository,
    private val dispatchersProvider: DispatchersProvider
) : FindChatThreadUseCase {
    override suspend fun invoke(
        classId: String,
        userId: String,
        clientId: List<String>,
    ): FindChatThreadUseCase.FindChatThreadResult {
        return withContext(dispatchersProvider.io) {

            // A Success passes its data through even when it is null. Any Resource kind other than
            // Success or Error throws IllegalStateException.
            when (val message = messagesThreadRepository.findMessageThread(classId, userId, clientId)) {
                is Resource.Success -> FindChatThreadUseCase.FindChatThreadResult.Success(message.data)
                is Resource.Error -> {
                    when(message.errorCode) {
                        // Error code 5 is reported as Unknown rather than Failure; any other code,
                        // for example 3, becomes Failure(3).
                        5 -> FindChatThreadUseCase.FindChatThreadResult.Unknown
                        else -> FindChatThreadUseCase.FindChatThreadResult.Failure(message.errorCode)
                    }
                }
                else -> throw IllegalStateException("Illegal state for FindChatThreadUseCase")
            }

        }
    }
}
