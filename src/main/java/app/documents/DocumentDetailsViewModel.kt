/*
 * Holds a document detail screen's state in two flows: a view state for loading and errors, and
 * the mapped document detail. GetDocumentInfoAction writes both flows, and screens read the detail
 * through LiveData.
 */
package app.documents

import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import app.coreui.NavigationViewModel
import com.branelor.core_ui.ViewState
import com.branelor.materials.documents.ui.models.DocumentDetail
import directory.search.GetFileInfoUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import mappers.DirectoryMapper

class DocumentDetailsViewModel(

    val getFileInfo: GetFileInfoUseCase,
    val mapper: DirectoryMapper,
    val dispatcher: CoroutineDispatcher

) : NavigationViewModel() {

    /**
     * Starts as a default ViewState(). GetDocumentInfoAction sets ViewState(true) while loading,
     * then sets either the default or an error label.
     */
    val viewState = MutableStateFlow(ViewState())

    /**
     * Stays as an empty DocumentDetail() until a successful lookup replaces it.
     */
    val detailState = MutableStateFlow(DocumentDetail())
    val detail = detailState.asLiveData()

    /** The details screen's back button (ViewClickListener(5)) navigates through these. */
    val navEvents get() = menuEvents

    init {
        viewState.asLiveData().distinctUntilChanged()
    }

}
