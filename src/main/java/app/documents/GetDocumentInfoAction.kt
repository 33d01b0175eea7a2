/*
 * Loads one document's info for DocumentDetailsViewModel. invokeSuspend marks the screen as
 * loading, collects the use case's flow and passes each result to GetDocumentInfoResult.
 * GetDocumentInfoResult then writes either the mapped detail or an error state.
 */
package app.documents

import com.branelor.core_ui.ViewState
import com.branelor.georgetownsc.R
import directory.search.DocumentInfoResult
import kotlinx.coroutines.flow.collectLatest
import timber.log.Timber

class GetDocumentInfoAction(private val viewModel: DocumentDetailsViewModel, private val documentId: String) {
    suspend fun invokeSuspend() {
        // Set before collecting, so the loading state shows until the first result arrives.
        viewModel.viewState.value = ViewState(true)
        // Suspends until the flow completes. collectLatest cancels handling of an older result
        // when a newer one arrives.
        viewModel.getFileInfo.execute(documentId).collectLatest {
            GetDocumentInfoResult(viewModel, documentId).invokeSuspend(it)
        }
    }

    class GetDocumentInfoResult(private val viewModel: DocumentDetailsViewModel, private val documentId: String) {
        suspend fun invokeSuspend(result: DocumentInfoResult) {
            if (result is DocumentInfoResult.DocumentInfoSuccess) {
                viewModel.viewState.value = ViewState()
                viewModel.detailState.value = viewModel.mapper.mapDomainDocumentsFileToDocumentDetail(result.model)
            } else if (result is DocumentInfoResult.DocumentInfoError) {
                // On error, detailState keeps its previous value. Result types other than success
                // and error change nothing.
                viewModel.viewState.value = ViewState(
                    label = R.string.no_documents_error, isError = true
                )
                Timber.d("Couldnt get Document :$documentId info")
            }
        }
    }
}
