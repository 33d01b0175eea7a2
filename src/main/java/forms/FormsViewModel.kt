package forms

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.common.Resource
import app.coreui.NavigationViewModel
import app.state.DataState
import com.branelor.media.forms_v2.provider.repository.models.SubmitFormBody
import formmodels.Form
import formsdata.FormsPagingSourceFactory
import formsdata.FormsApiRepository
import formsui.FormUi
import app.di.Feed
import kotlinx.coroutines.launch

/**
 * The forms section: the school's forms, page by page; the chosen one as the form the screen
 * builds (ScreenObserver kind 6), and its answers' submission: [sending] (ObserverDispatcher
 * kind 8), [submitState] (FragmentObserver kind 11) and [submitted], true when it failed.
 */
class FormsViewModel(val pagingSourceFactory: FormsPagingSourceFactory, val feed: Feed) : NavigationViewModel() {
    /** The section's form address (LiveDataObserver2 kind 8). */
    val formUrl = MutableLiveData<String?>()
    val schoolId = MutableLiveData<Long>()
    private val repository get() = pagingSourceFactory.repository as FormsApiRepository

    val forms: LiveData<PagedList<FormUi>> = schoolId.switchMap { id ->
        repository.schoolId = id
        @Suppress("UNCHECKED_CAST")
        LivePagedListBuilder(object : DataSource.Factory<Int, FormUi>() {
            override fun create() = pagingSourceFactory.create() as DataSource<Int, FormUi>
        }, 20).build()
    }

    val form = MutableLiveData<Form>()
    val sending = MutableLiveData<Unit>()
    val submitState = MutableLiveData<Resource<Nothing?>>()
    val submitted = MutableLiveData<DataState<Boolean>>()

    fun open(item: FormUi) {
        viewModelScope.launch { form.value = pagingSourceFactory.mapper.mapForm(item.id, item.name, repository.elements(item.id)) }
    }

    /** Posts [answers], by field name, for the fields of [form]. */
    fun submit(form: Form, answers: Map<String, String>) {
        sending.value = Unit
        submitState.value = Resource.SendingState()
        val body = SubmitFormBody(form.fields.filter { it.name in answers }.map { SubmitFormBody.Answer(it.id, answers.getValue(it.name)) })
        viewModelScope.launch {
            val result = repository.submit(form.id, body)
            submitState.value = Resource.Idle()
            submitted.value = DataState(result !is Resource.Success)
        }
    }
}
