package sectionsmenu

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.common.SharedPreferencesManager
import app.coreui.NavigationViewModel
import app.organization.OrganizationRepository
import formsdata.FormsApiRepository
import kotlinx.coroutines.flow.first
import sections.NetworkStatus
import sectionsmenu.SectionsState

/** The sections menu's view model: the selected school's sections, its forms v2 forms and the section picked. */
class SectionsMenuViewModel(
    val sharedPref: SharedPreferencesManager,
    private val organizationRepository: OrganizationRepository,
    private val formsRepository: FormsApiRepository
) : NavigationViewModel() {

    /** The selected school with its sections; School() while none is. */
    val sections: LiveData<NetworkStatus> = organizationRepository.selectedHubItem.asLiveData()

    /**
     * The menu's entries once the school's forms v2 forms are loaded: its sections (as
     * UiEventObserver(3) lists them), then a form's entry for each form whose id is a number.
     */
    val state: LiveData<SectionsState> = sections.switchMap { school ->
        liveData {
            formsRepository.schoolId = school.id
            val forms = formsRepository.getForms(1, 0, "").first().data?.forms.orEmpty()
            val items = school.sections.filter {
                sharedPref.preferences.getBoolean("school_has_forms_data", false) || it.sectionName != "FORMS SECTION"
            }
            emit(SectionsState(SectionsState.Menu(items), true, forms.mapNotNull { form ->
                form.id.toLongOrNull()?.let { SectionsState.Form(it, form.name.orEmpty()) }
            }))
        }
    }

    /** The main activity opens the section it selects. */
    fun selectSection(sectionId: Long) = organizationRepository.selectSection(sectionId)
}
