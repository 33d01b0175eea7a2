package app.schools.menu

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.common.SharedPreferencesManager
import app.coreui.NavigationViewModel
import app.notifications.NotificationsRepository
import app.organization.OrganizationRepository
import app.organization.model.School
import app.resources.ResourceProvider
import app.settingsui.SettingsViewModel
import app.state.DataState
import com.branelor.georgetownsc.R
import converters.SchoolConverter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The schools menu and the select-schools dialog, which share it: the organization's schools, the
 * user's schools, the switch between the two lists and the chosen school.
 */
class SchoolsMenuViewModel(
    private val organizationRepository: OrganizationRepository,
    val preferences: SharedPreferencesManager,
    private val notificationsRepository: NotificationsRepository,
    resourceProvider: ResourceProvider
) : NavigationViewModel() {

    val allSchools: List<School> get() = organizationRepository.hubItems.value
    /** The schools the user picked, kept with the settings' "my schools". */
    val mySchools: List<School>
        get() {
            val ids = preferences.getString(SettingsViewModel.MY_SCHOOLS_KEY, "").split(",")
            return allSchools.filter { it.id.toString() in ids }
        }

    /** True while the list shows the user's schools, false for all of them. */
    val switchLiveData = MutableLiveData(false)

    /** The rows of the list, as MySchoolsMapper maps the switch. */
    val schools = MutableLiveData<List<Any>>()
    private val schoolsObserver = FragmentObserver(0, this)
    private val mappedSchools = switchLiveData.map(MySchoolsMapper(this)::apply)

    /** Subscribing is offered once the organization has schools. */
    val subscribeEnabledLiveData: LiveData<Boolean> =
        organizationRepository.hubItems.map { it.isNotEmpty() }.asLiveData()

    /** True once the select-schools dialog has saved and may close. */
    val dismissLiveData = MutableLiveData<Boolean>()

    /** The schools checked in the select-schools dialog. */
    val checkedSchoolIds = mutableSetOf<Long>()

    val title = resourceProvider.getString(R.string.select_your_schools_title)
    val message = resourceProvider.getString(R.string.select_your_schools_message)

    init {
        mappedSchools.observeForever(schoolsObserver)
    }

    fun toggleSwitch() {
        switchLiveData.value = switchLiveData.value != true
    }

    /** The school chosen in the list, once. */
    val schoolSelected = MutableLiveData<DataState<Long>>()

    fun selectSchool(schoolId: Long) {
        organizationRepository.selectSchool(schoolId)
        schoolSelected.value = DataState(schoolId)
    }

    /** The rows of the select-schools dialog; the user's schools start checked. */
    fun subscribeSchools(): List<models.School> {
        checkedSchoolIds.clear()
        checkedSchoolIds.addAll(mySchools.map { it.id })
        return allSchools.map(SchoolConverter())
    }

    /**
     * The checked schools become the user's schools, the saved subscriptions are read again, and
     * the select-schools dialog closes.
     */
    fun onSchoolsSaved() {
        preferences.putString(SettingsViewModel.MY_SCHOOLS_KEY, checkedSchoolIds.joinToString(","))
        viewModelScope.launch {
            notificationsRepository.groups.value = notificationsRepository.fetchGroups()
            dismissLiveData.value = true
        }
    }

    override fun onCleared() {
        mappedSchools.removeObserver(schoolsObserver)
    }
}
