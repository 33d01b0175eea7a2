/*
 * Creates a chat thread for the selected class and recipients, then finishes composing in the
 * owning view model. On success it shows the banner, clears the sending flag, logs a compose event
 * and applies the new thread's participants and draft. After a short pause it sends the subject as
 * the thread's first message. Any other result shows the failed-to-send banner instead.
 */
package app.chat2

import app.chat.analytics.ChatAnalytics
import app.chat.usecase.CreateChatThreadUseCase
import kotlinx.coroutines.delay

class CreateAndSendChatThreadCoroutine(private val viewModel: MessagesThreadViewModel, private val subject: String) {

    suspend operator fun invoke() {
        val recipients = viewModel.selectedRecipients.value.map { it.userId }
        val classId = viewModel.classRepository.selectedClass.value.data.classId

        // Recipients and class id are read once, before the call, so later selection changes do
        // not affect this thread.
        val result = viewModel.createChatThreadUseCase(classId, recipients)

        when (result) {
            is CreateChatThreadUseCase.Result.Success -> {
                viewModel.showBanner.postValue(true)
                viewModel.isSending.emit(false)

                val threadUi = viewModel.mapper.toThreadUI(result.data)
                viewModel.draftText.postValue(threadUi.id)
                // The class id is read again here, and the participant count is sent as a string.
                val params = ChatAnalytics.ComposeChatThreadParams(
                    classId = viewModel.classRepository.selectedClass.value.data.classId,
                    participants = viewModel.selectedRecipients.value.size.toString()
                )
                viewModel.analytics.analytics.logEvent(
                    "ComposeChatThread",
                    mapOf(
                        "ClassId" to params.classId,
                        "ProductSection" to params.productSection,
                        "ThreadType" to params.threadType,
                        "NumOfParticipants" to params.participants
                    )
                )

                viewModel.updateThreadParticipants(threadUi)
                viewModel.saveDraft(threadUi.id)

                // The subject is sent only after the participants and draft have been applied.
                delay(500)
                viewModel.sendMessage(subject)

            }
            else -> {
                viewModel.showMessageFailedToSendErrorBanner()
            }
        }
    }
}
