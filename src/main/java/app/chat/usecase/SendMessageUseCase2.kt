/*
 * Contract for sending a new text message to a thread, returning Success or an Error.
 */
package app.chat.usecase

import app.chat.models.Association
import com.branelor.chat.message_thread.provider.domain.models.MessageAttachment

interface SendMessageUseCase {
    suspend fun sendMessage(
        userId: String,
        threadId: String,
        message: String,
        attachments: List<MessageAttachment>? = null,
        association: Association? = null,
        isMarkImportant: Boolean,
    ): SendMessageResult

    sealed interface SendMessageResult {
        object Success : SendMessageResult
        /**
         * Both fields have defaults, so Error() alone gives code 0 and an empty message.
         */
        data class Error(val code: Int = 0, val errorMsg: String = "") : SendMessageResult
    }
}
