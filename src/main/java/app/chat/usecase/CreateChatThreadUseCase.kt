/*
 * Contract for creating a chat thread in a class for a list of users, returning either the thread
 * or an integer error code.
 */
package app.chat.usecase

import app.chat.models.ChatThread

interface CreateChatThreadUseCase {
    suspend operator fun invoke(classId: String, usersIds: List<String>): Result

    sealed interface Result {
        data class Success(val data: ChatThread) : Result
        data class Failure(val errorCode: Int) : Result
    }
}
