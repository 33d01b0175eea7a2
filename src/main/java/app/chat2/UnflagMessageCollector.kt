/*
 * Turns the result of an unflag request into UI state. Success or Error sets the matching
 * attachment event and clears the loading flag, and any other result leaves both unchanged.
 */
package app.chat2

import app.common.Resource

class UnflagMessageCollector(private val viewModel: MessagesThreadViewModel) {

    suspend fun invokeSuspend(result: Resource<Unit>) {
        if (result is Resource.Success) {
            result.data
            viewModel.attachmentEvent.value = MessagesThreadViewModel.SendStatus.Success
            viewModel.isLoading.value = false
        }
        if (result is Resource.Error)
        {
            result.data
            viewModel.attachmentEvent.value = MessagesThreadViewModel.SendStatus.Error
            viewModel.isLoading.value = false
        }
    }
}
