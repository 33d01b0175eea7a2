/*
 * Handles swipe-to-refresh on the documents list. It reloads either the current root directory or
 * the folder named by distinctFolder's id, then hides the spinner.
 */
package app.documents

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.utils.directoryId
import app.utils.isNotNullOrEmpty
import app.utils.isTrue
import com.branelor.materials.documents.ui.DocumentsFragment

class DocumentsRefreshListener(
    private val fragment: DocumentsFragment,
    private val swipeRefreshLayout: SwipeRefreshLayout
) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        with(fragment.viewModel) {

            // refreshDirectory is chosen only when folders is not empty and distinctFolder is a
            // root directory. Otherwise that folder is requested by id.
            if (folders.value.isNotNullOrEmpty() && distinctFolder.value?.rootDirectory.isTrue())
                refreshDirectory()
            else
                requestDirectory(distinctFolder.value?.id.directoryId)
            // The spinner is cleared right away, not when loading finishes.
            swipeRefreshLayout.isRefreshing = false
        }
    }
}
