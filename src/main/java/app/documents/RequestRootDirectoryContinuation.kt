/*
 * Runs one root-directory request for DocumentsListViewModel and writes the outcome into its
 * flows. It first clears folders and sets the view state. Each result from getDirectory(null) then
 * either shows the no-documents error, or is mapped into a root folder that is merged into
 * folders, after which loading and currentFolder are updated and the view state is reset.
 */
package app.documents

import com.branelor.georgetownsc.R
import directory.search.DirectoryResult
import app.utils.isEmptyOrNull
import app.utils.orFalse

internal class RequestRootDirectoryContinuation(
    val viewModel: DocumentsListViewModel,
    val forceReload: Boolean,
    val clearFirst: Boolean
) {

    // Loads the root directory when no folders are present or a reload is forced
    suspend fun invokeSuspend() {
        if (viewModel.folders.value.isEmptyOrNull() || forceReload) {
            // Clearing first means a failing result sees no folders, so loading is emitted as
            // true.
            viewModel.folders.emit(emptyList())
            viewModel.setViewState(clearFirst)

            viewModel.getDirectory(null).collect {
                if (it !is DirectoryResult.DirectoryResultSuccess) {
                    viewModel.loading.emit(viewModel.folders.value.isEmpty())
                    viewModel.setViewState(false, true, R.string.no_documents_error)
                } else viewModel.directoryMapper.toDocumentFolder(it.data, true).let { folder ->

                    if (folder.folderName?.isEmpty().orFalse()) {
                        folder.folderName = "Home"
                    }
                    viewModel.setRequestedDirectoryId(-1L)
                    viewModel.folders.emit(
                        viewModel.replaceOrAppendFolder(
                            viewModel.folders.value, folder
                        )
                    )
                    // Loading stays true only when the folder has no documents and the folders
                    // list is still empty.
                    viewModel.loading.emit(
                        folder.documents.isEmpty() && viewModel.folders.value.isEmpty()
                    )
                    viewModel.currentFolder.emit(folder)
                    viewModel.setViewState(false)
                }
            }
        }
    }
}
