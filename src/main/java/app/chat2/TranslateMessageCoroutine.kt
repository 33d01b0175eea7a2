/*
 * Requests a translation of the action's message into the device's default language. For each
 * emitted Resource, it sends a MessageEditedEvent with the translated text on the main dispatcher.
 */
package app.chat2

import app.chat.models.TranslatedMessageContent
import app.chat2.MessagesThreadViewModel.ViewEvent.MessageEditedEvent
import app.common.Resource
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

class TranslateMessageCoroutine(
    private val viewModel: MessagesThreadViewModel,
    private val action: MessagesThreadViewModel.ViewAction.DeleteAction
) {

    suspend operator fun invoke() {
        viewModel.messagesThreadRepository.translateMessage(action.id, Locale.getDefault().language)
            .collectLatest { emit(it) }
    }

    private suspend fun emit(value: Resource<TranslatedMessageContent>) {
        withContext(Dispatchers.Main) {
            // A Resource without data yields an empty content string, and the event is still
            // emitted.
            val content = value.data()?.content ?: ""
            viewModel.actionChannel.emit(MessageEditedEvent(action.id, content))
        }
    }
}
