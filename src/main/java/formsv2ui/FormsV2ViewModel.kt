/*
 * Exposes a school's paged forms, switching to a new paged list whenever the school id changes.
 */
package formsv2ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.paging.PagedList
import app.coreui.NavigationViewModel
import formsui.FormUi
import formsv2repo.FormsV2Repository
import formsv2util.FormsV2Utils
import app.di.Feed

/** The forms v2 list: the chosen school's forms, page by page. */
class FormsV2ViewModel(val feed: Feed, val repository: FormsV2Repository, val utils: FormsV2Utils) : NavigationViewModel() {
    /**
     * Starts empty, so forms emits nothing until an id is set.
     */
    val schoolId = MutableLiveData<Long>()

    /**
     * Each new id replaces the previous paged list with a fresh one from the repository.
     */
    val forms: LiveData<PagedList<FormUi>> = schoolId.switchMap { repository.forms(it) }
}
