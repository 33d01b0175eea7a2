/*
 * Puts the preview screen into a loading state with the download label and no error. It does this
 * by running ShowLoadingJob in the view model's scope.
 */
package app.documents

import com.branelor.materials.documents.ui.DocumentPreviewFragment
import com.branelor.georgetownsc.R
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class DownloadStartJob(private val fragment: DocumentPreviewFragment) {
    fun run() {
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch {
            ShowLoadingJob(viewModel, true, R.string.document_download, false).run()
        }
    }
}
