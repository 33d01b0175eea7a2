package i5

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.common.SharedPreferencesManager
import app.coreui.NavigationViewModel
import app.organization.OrganizationRepository
import sections.NetworkStatus

/** The sections menu's view model: the selected school's sections and the section picked. */
class SectionsMenuViewModel(
    val sharedPref: SharedPreferencesManager,
    private val organizationRepository: OrganizationRepository
) : NavigationViewModel() {

    /** The selected school with its sections; School() while none is. */
    val sections: LiveData<NetworkStatus> = organizationRepository.selectedHubItem.asLiveData()

    /** The main activity opens the section it selects. */
    fun selectSection(sectionId: Long) = organizationRepository.selectSection(sectionId)
}
