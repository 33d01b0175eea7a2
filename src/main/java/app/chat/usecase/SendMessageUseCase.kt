/*
 * Contract for sending a message again, reporting either Success or an Error with an optional code
 * and message text.
 */
package app.chat.usecase

import com.branelor.chat.message_thread.provider.domain.models.Message

interface ResendMessageUseCase {
    suspend fun sendMessage(message: Message): SendMessageResult

    sealed interface SendMessageResult {
        object Success : SendMessageResult
        data class Error(val code: Int = 0, val errorMsg: String = "") : SendMessageResult
    }
}
