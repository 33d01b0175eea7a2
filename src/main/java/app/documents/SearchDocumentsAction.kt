/*
 * Searches the current folder for a query and merges the result into DocumentsListViewModel's
 * folder list. SearchResultsAction uses one of two success branches. When requestedDirectoryId is
 * not -1, loading is cleared. Otherwise loading stays true only if there are no documents and no
 * folders.
 */
package app.documents

import com.branelor.georgetownsc.R
import directory.search.DirectoryResult2
import kotlinx.coroutines.flow.collectLatest

class SearchDocumentsAction(private val viewModel: DocumentsListViewModel, private val query: String) {
    suspend fun invokeSuspend() {
        // Null when no folder is selected.
        val currentFolderId = viewModel.distinctFolder.value?.id
        // Each new result cancels handling of the previous one.
        viewModel.searchDirectory.search(currentFolderId.toString(), query).collectLatest {
            SearchResultsAction(viewModel).invokeSuspend(it)
        }
    }

    class SearchResultsAction(private val viewModel: DocumentsListViewModel) {
        suspend fun invokeSuspend(result: DirectoryResult2) {
            if (result is DirectoryResult2.Success) {
                viewModel.setViewState(isError = false)
                if (viewModel.requestedDirectoryId.value != -1L) {
                    // The list is captured before currentFolder changes, and that captured list is
                    // what gets merged.
                    val mutableListBefore = viewModel.folders.value
                    val directoryUIMap = viewModel.directoryMapper.toDocumentFolder(result.directory, false)
                    // The mapped folder takes distinctFolder's id and name, or id 0 if there is
                    // none, rather than values from the result.
                    directoryUIMap.id = viewModel.distinctFolder.value?.id ?: 0
                    directoryUIMap.folderName = viewModel.distinctFolder.value?.folderName
                    viewModel.setRequestedDirectoryId(-2)
                    viewModel.loading.value = false
                    viewModel.currentFolder.value = directoryUIMap
                    viewModel.folders.value = viewModel.replaceOrAppendFolder(mutableListBefore, directoryUIMap)
                } else {
                    val directoryUIMap = viewModel.directoryMapper.toDocumentFolder(result.directory, true)
                    directoryUIMap.id = viewModel.distinctFolder.value?.id ?: 0
                    directoryUIMap.folderName = viewModel.distinctFolder.value?.folderName
                    viewModel.setRequestedDirectoryId(-2)
                    // Example: no documents and a null or empty folder list gives loading = true.
                    // Any loaded folder gives false.
                    viewModel.loading.value = directoryUIMap.documents.isEmpty() && viewModel.folders.value.isNullOrEmpty()
                    viewModel.currentFolder.value = directoryUIMap
                    viewModel.folders.value = viewModel.replaceOrAppendFolder(viewModel.folders.value, directoryUIMap)
                }
            } else {
                // On failure, loading stays true only while no folders have been loaded.
                viewModel.loading.value = viewModel.folders.value.isNullOrEmpty()
                viewModel.setViewState(isError = false, messageID = R.string.no_documents_error)
            }
        }
    }
}
