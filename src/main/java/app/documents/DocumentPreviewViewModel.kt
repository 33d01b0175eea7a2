package app.documents

import androidx.lifecycle.asLiveData
import app.classes.ClassesRepository
import app.state.DataState
import app.coreui.NavigationViewModel
import com.branelor.core_ui.ViewState
import com.branelor.georgetownsc.R
import kotlinx.coroutines.flow.MutableStateFlow

/**
 *
 * The view model for the [DocumentPreviewFragment] feature
 *
 *
 */

class DocumentPreviewViewModel(
    classesRepository: ClassesRepository
): NavigationViewModel()
{
    /**
     * The [DataState] for [DocumentPreviewFragment]
     */
    val state = MutableStateFlow(
        DataState(
            ViewState(
                label = R.string.loading_progress
            )
        )
    )
    /**
     * The [state] wrapped in a [LiveData]
     */
    val stateLiveData = state.asLiveData()

    /**
     * Passed straight through from the repository given at construction, with no mapping or
     * caching here.
     */
    val classesFlow = classesRepository.classes
}
