/*
 * Contract for looking up an existing chat thread. A Success may carry no thread, and Unknown is a
 * separate outcome from a failure with an error code.
 */
package app.chat.usecase

import app.chat.models.ChatThread

interface FindChatThreadUseCase {
    suspend operator fun invoke(classId: String, userId: String, clientId: List<String>): FindChatThreadResult

    sealed interface FindChatThreadResult {
        data class Success(val data: ChatThread?) : FindChatThreadResult
        object Unknown : FindChatThreadResult
        data class Failure(val errorCode: Int) : FindChatThreadResult
    }
}
