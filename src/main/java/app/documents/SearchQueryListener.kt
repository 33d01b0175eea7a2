/*
 * Reacts to search text. A non-empty query starts a document search. Clearing the query during a
 * search reloads the current folder instead.
 */
package app.documents

import app.utils.directoryId
import com.branelor.materials.documents.ui.DocumentsFragment
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SearchQueryListener(
    private val fragment: DocumentsFragment
) : Function1<String, Unit> {

    override fun invoke(query: String) {
        with(fragment.viewModel) {
            // isRefreshing marks an active search. An empty query while it is false only sets it
            // to true and starts nothing.
            if (query.isEmpty() && isRefreshing.value) {
                isRefreshing.value = false
                requestDirectory(currentFolder.value.id.directoryId)
            } else {
                isRefreshing.value = true
                if (query.isNotEmpty()) {
                    viewModelScope.launch {
                        SearchDocumentsAction(
                            fragment.viewModel,
                            query
                        ).invokeSuspend()
                    }
                }
            }
        }
    }
}
