/*
 * Holds one form's details. load remembers the form and fetches its questions into questions.
 * submit posts answers for the remembered form and reports the outcome through submitted. load
 * must run before submit, because without a form submit does nothing. The factory builds a fresh
 * view model from its three providers on each get().
 */
package formsdetails

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.Resource
import com.branelor.media.forms_v2.details.models.QuestionUI
import app.coreui.NavigationViewModel
import app.state.DataState
import formsui.FormUi
import app.di.Feed
import javax.inject.Provider
import kotlinx.coroutines.launch

/**
 * A form's details: its questions and the answers' submission; [submitted] carries true when the
 * submission failed (ObserverDispatch kind 11).
 */
class FormV2DetailsViewModel(
    val feed: Feed,
    private val formsRepository: FormElementsRepository,
    private val submissionRepository: FormSubmissionRepository
) : NavigationViewModel() {
    var form: FormUi? = null
    val questions = MutableLiveData<List<QuestionUI>>()
    val submitted = MutableLiveData<DataState<Boolean>>()

    fun load(form: FormUi) {
        this.form = form
        // A later load's questions may replace an earlier one's in whichever order the launches
        // finish.
        viewModelScope.launch { questions.value = formsRepository.questions(form.id) }
    }

    fun submit(answers: Map<String, String>) {
        val form = form ?: return
        viewModelScope.launch {
            // Any answer other than Resource.Success counts as failed.
            submitted.value = DataState(submissionRepository.submit(form.id, answers) !is Resource.Success)
        }
    }
}

class FormV2DetailsViewModel_Factory(
    private val feed: Provider<Feed>,
    private val formsRepository: Provider<FormElementsRepository>,
    private val submissionRepository: Provider<FormSubmissionRepository>
) : Provider<FormV2DetailsViewModel> {
    override fun get() = FormV2DetailsViewModel(feed.get(), formsRepository.get(), submissionRepository.get())
}
