/*
 * Replaces the preview view model's state with a fresh DataState holding the given loading flag,
 * message resource and error flag.
 */
package app.documents

import app.state.DataState
import com.branelor.core_ui.ViewState

class ShowLoadingJob(
    private val viewModel: DocumentPreviewViewModel,
    private val loading: Boolean,
    private val messageRes: Int,
    private val isError: Boolean
){
    /**
     * Each call replaces the whole ViewState, so any field not passed here takes its default.
     */
    suspend fun run() {
        viewModel.state.emit(
            DataState(
                ViewState(
                    isLoading = loading,
                    label = messageRes,
                    isError = isError
                )
            )
        )
    }
}
