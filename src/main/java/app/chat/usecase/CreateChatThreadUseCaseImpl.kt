/*
 * Creates a chat thread through the repository on the IO dispatcher and maps the repository's
 * Resource into the use case's Result, storing the thread's participants on success.
 */
package app.chat.usecase

import app.chat.thread.MessagesThreadRepository
import app.dispatchers.DispatchersProvider
import app.common.Resource
import kotlinx.coroutines.withContext

class CreateChatThreadUseCaseImpl(private val repository: MessagesThreadRepository, private val dispatchersProvider: DispatchersProvider) : CreateChatThreadUseCase {
    override suspend fun invoke(classId: String, usersIds: List<String>): CreateChatThreadUseCase.Result {
        return withContext(dispatchersProvider.io) {

            val message = repository.createMessageThread(classId, usersIds)

            // A Success with null data is treated as a failure. Participants are inserted before
            // the thread is returned, so they are stored by the time callers receive it.
            if (message is Resource.Success && message.data != null) {
                repository.insertParticipants(message.data.participants)
                CreateChatThreadUseCase.Result.Success(message.data)
            } else {
                // A resource that is neither an error nor a usable success maps to error code 0.
                when(message) {
                    is Resource.Error -> CreateChatThreadUseCase.Result.Failure(message.errorCode)
                    else -> CreateChatThreadUseCase.Result.Failure(0)
                }
            }

        }
    }
}
