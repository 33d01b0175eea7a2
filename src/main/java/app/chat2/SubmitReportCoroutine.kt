/*
 * Applies a report submission result. A Success or Error resource is handled, posts the matching
 * send status and clears the loading flag, while null or any other state changes nothing.
 */
package app.chat2

import app.common.Resource

class SubmitReportCoroutine(
    private val viewModel: MessagesThreadViewModel,
) : suspend (Resource<*>?) -> Unit {
    override suspend fun invoke(resource: Resource<*>?) {
        if (resource is Resource.Success) {
            resource.handle()

            viewModel.sendStatus.postValue(MessagesThreadViewModel.SendStatus.Success)

            viewModel.isLoading.value = false
        }

        if (resource is Resource.Error) {
            resource.handle()

            viewModel.sendStatus.postValue(MessagesThreadViewModel.SendStatus.Error)

            viewModel.isLoading.value = false
        }
    }
}
