/*
 * Looks up a chat thread for the active class, the current room and the given member ids, and maps
 * the use case result onto view model state. A Failure, and a Success with no thread, both raise
 * the thread-creation error banner. Unknown marks the screen as sending, sets the thread state to
 * CreatingThread and installs an empty placeholder thread. A found thread ends loading and sending
 * and is mapped to its UI model, whose id feeds the draft text, the participants update and
 * saveDraft.
 */
package app.chat2

import app.chat.usecase.FindChatThreadUseCase.FindChatThreadResult
import app.state.DataState as Event
import com.branelor.chat.ui.models.ThreadUI
import com.branelor.georgetownsc.R
import kotlinx.coroutines.delay

class FindChatThreadCoroutine(
    private val viewModel: MessagesThreadViewModel,
    private val memberIds: List<String>
) {

    suspend operator fun invoke() {
        val classId = viewModel.classRepository.activeClass.value.content.id
        val result = viewModel.findChatThreadUseCase(classId, viewModel.roomsInfo.id, memberIds)
        when (result) {
            is FindChatThreadResult.Failure -> viewModel.errorBannerState.value = Event(R.string.error_create_thread_banner_content)
            FindChatThreadResult.Unknown -> {
                viewModel.isSending.value = true
                viewModel.threadState.value = MessagesThreadViewModel.ThreadCreationState.CreatingThread
                viewModel.updateThreadParticipants(
                    ThreadUI("", emptyList())
                )
            }
            is FindChatThreadResult.Success -> {
                val thread = result.data
                thread?.also {
                    viewModel.isLoading.value = false
                    viewModel.isSending.value = false
                    val threadUI = viewModel.mapper.toThreadUI(it)

                    viewModel.draftText.value = threadUI.id
                    viewModel.updateThreadParticipants(threadUI)
                    viewModel.saveDraft(threadUI.id)

                    // invoke returns only after this one-second pause that follows the update.
                    delay(1000)
                } ?: kotlin.run {
                    viewModel.errorBannerState.value = Event(R.string.error_create_thread_banner_content)
                }
            }
        }
    }
}
