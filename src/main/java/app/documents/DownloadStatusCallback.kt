/*
 * Maps a DownloadManager status code to preview-screen state. Success or failure ends loading with
 * a success or error message, and any other status is only logged.
 */
package app.documents

import android.app.DownloadManager
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.branelor.georgetownsc.R
import com.branelor.materials.documents.ui.DocumentPreviewFragment
import kotlinx.coroutines.launch
import timber.log.Timber

class DownloadStatusCallback(
    private val fragment: DocumentPreviewFragment
): Function1<Int, Unit> {
    override fun invoke(downloadStatus: Int) {
        // The work starts in the view lifecycle scope, so it is cancelled with the fragment's
        // view. The state update itself is relaunched in viewModelScope.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            when (downloadStatus) {
                DownloadManager.STATUS_SUCCESSFUL -> {
                    val viewModel = fragment.viewModel
                    viewModel.viewModelScope.launch {
                        ShowLoadingJob(viewModel, false, R.string.success_file_download, false).run()
                    }
                }
                DownloadManager.STATUS_FAILED -> {
                    // Failure is logged with the selected document's name before the error state
                    // is emitted.
                    Timber.e("Cant download file: ${fragment.selectedDocument.name}")
                    val viewModel = fragment.viewModel
                    viewModel.viewModelScope.launch {
                        ShowLoadingJob(viewModel, false, R.string.cant_download_file, true).run()
                    }
                }
                else -> Timber.d("Current Download Status: $downloadStatus")
            }
        }
    }
}
