package app.settingsui

import android.app.Application
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.auth.AuthRepository
import app.classes.ClassesRepository
import app.common.Resource
import app.common.SharedPreferencesManager
import app.coreui.NavigationViewModel
import app.model2.Language
import app.model2.NamedEntity
import app.model2.Notification
import app.rooms.RoomsInfoRepository
import app.notifications.NotificationsRepository
import app.organization.OrganizationRepository
import app.schoolapp.SchoolAppRepository
import app.state.DataState
import com.branelor.georgetownsc.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The settings screen: the push notification groups and this device's subscriptions to them, the
 * push permission, the chosen language, the default school, "my schools", and the legal links;
 * logout signs out and empties the classes and rooms.
 */
class SettingsViewModel @Inject constructor(
    private val application: Application,
    private val notificationsRepository: NotificationsRepository,
    private val schoolAppRepository: SchoolAppRepository,
    private val organizationRepository: OrganizationRepository,
    val preferences: SharedPreferencesManager,
    val authRepository: AuthRepository,
    val classesRepository: ClassesRepository,
    val roomsInfoRepository: RoomsInfoRepository
) : NavigationViewModel() {

    /** The push groups as last loaded or saved. */
    class PushGroupsSource {
        @JvmField
        val flow = MutableStateFlow<Resource<List<Notification>>>(Resource.Idle())
    }

    /** The settings rows that open another screen or page. */
    enum class SettingsEvent { SCHOOL, MY_SCHOOLS, PRIVACY_POLICY }

    @JvmField
    val settingsSource = PushGroupsSource()

    /** The configure-settings instructions are not shown again. */
    fun markConfigureSettingsSeen() = preferences.put("configure_settings_seen", true)

    @JvmField
    val selectedLanguage = MutableLiveData<Language>()

    /** The default school. */
    @JvmField
    val selectedOrganization = MutableLiveData<NamedEntity>()

    /** The names of "my schools"; an empty title shows the default "my schools" text. */
    @JvmField
    val schoolsTitle = MutableLiveData("")
    val schoolName: LiveData<String> get() = schoolsTitle

    @JvmField
    val cardsVisible = MutableLiveData(true)

    val settingsState: LiveData<Boolean> = cardsVisible

    val pushGroupsResource: LiveData<Resource<List<Notification>>> = settingsSource.flow.asLiveData()

    val pushGroups: LiveData<List<Notification>> = pushGroupsResource.map { it.data.orEmpty() }

    val selectedPushGroups: LiveData<List<Notification>> = pushGroups.map { groups -> groups.filter { it.checked } }

    val loading: LiveData<Boolean> = pushGroupsResource.map { it is Resource.Loading }

    private val mutablePushPermission = MutableLiveData<Boolean>()
    val pushPermission: LiveData<Boolean> = mutablePushPermission

    val events = MutableLiveData<DataState<SettingsEvent>>()

    /** The languages the app offers (settings_language_names, settings_language_codes). */
    val languages: StateFlow<List<Language>> = MutableStateFlow(
        application.resources.getStringArray(R.array.settings_language_names)
            .zip(application.resources.getStringArray(R.array.settings_language_codes))
            .mapIndexed { index, (name, code) -> Language(index + 1L, name, code) }
    )

    /** The organization's schools, which the default school and "my schools" are chosen from. */
    val organizations: List<NamedEntity>
        get() = organizationRepository.hubItems.value.map { NamedEntity(it.name, it.id) }

    /** "My schools": the schools this user follows. */
    val selectedOrganizations = MutableLiveData<List<NamedEntity>>(emptyList())

    /** The sheet's items for [schools]; none when null. */
    fun toSelectionItems(schools: List<NamedEntity>?): Array<NamedEntity> = schools.orEmpty().toTypedArray()

    init {
        refreshPushPermission()
        loadPushGroups()
        val languageCode = preferences.getString(LANGUAGE_KEY, "")
        languages.value.firstOrNull { it.languageCode == languageCode }?.let { selectedLanguage.value = it }
        organizationRepository.selectedSchool.value?.let { selectedOrganization.value = NamedEntity(it.name, it.id) }
        val mySchoolIds = preferences.getString(MY_SCHOOLS_KEY, "").split(",").mapNotNull { it.toLongOrNull() }
        showOrganizations(organizations.filter { it.entityId in mySchoolIds })
    }

    fun refreshPushPermission() {
        mutablePushPermission.value = NotificationManagerCompat.from(application).areNotificationsEnabled()
    }

    /** The action button shows after a failed load and loads the push groups again. */
    fun onActionButtonClicked() = loadPushGroups()

    fun onCardThirdClicked() { events.value = DataState(SettingsEvent.SCHOOL) }

    fun onCardFourthClicked() { events.value = DataState(SettingsEvent.MY_SCHOOLS) }

    fun onPrivacyPolicyClicked() { events.value = DataState(SettingsEvent.PRIVACY_POLICY) }

    /** A null language goes back to the device's own. */
    fun selectLanguage(language: Language?) {
        preferences.putString(LANGUAGE_KEY, language?.languageCode.orEmpty())
        selectedLanguage.value = language ?: Language()
    }

    /** The default school becomes the app's selected school. */
    fun selectSchool(school: NamedEntity) {
        organizationRepository.selectSchool(school.entityId)
        selectedOrganization.value = school
    }

    fun selectOrganizations(schools: List<NamedEntity>) {
        preferences.putString(MY_SCHOOLS_KEY, schools.joinToString(",") { it.entityId.toString() })
        showOrganizations(schools)
    }

    private fun showOrganizations(schools: List<NamedEntity>) {
        selectedOrganizations.value = schools
        schoolsTitle.value = schools.joinToString(", ") { it.name }
    }

    private fun loadPushGroups() {
        viewModelScope.launch {
            settingsSource.flow.value = Resource.Loading(settingsSource.flow.value.data)
            notificationsRepository.sync().collect { result ->
                settingsSource.flow.value = when (result) {
                    is Resource.Success -> Resource.Success(result.data.orEmpty().map {
                        Notification(it.id, it.name.orEmpty(), it.subscribed, it.schoolId)
                    })
                    is Resource.Error -> Resource.Error(null, result.error, result.code)
                    else -> Resource.Loading(settingsSource.flow.value.data)
                }
            }
        }
    }

    /**
     * Subscribes the session's user to the groups only in [newSelections] and unsubscribes it from
     * those only in [oldSelections]. On success the groups are stored with their new checked state.
     */
    suspend fun savePushGroups(oldSelections: List<Notification>, newSelections: List<Notification>): Resource<Unit> {
        val userId = schoolAppRepository.sessionFlow.value?.id ?: 0L
        val changes = newSelections.filter { it !in oldSelections }.map { it to true } +
            oldSelections.filter { it !in newSelections }.map { it to false }
        for ((group, subscribe) in changes) {
            var error: Resource.Error<Unit>? = null
            notificationsRepository.updateSubscription(group.name, group.entityId, userId, subscribe).collect {
                if (it is Resource.Error) error = it
            }
            error?.let { return it }
        }
        val selectedIds = newSelections.map { it.entityId }.toSet()
        settingsSource.flow.value = Resource.Success(settingsSource.flow.value.data.orEmpty().map {
            Notification(it.notificationId, it.notificationName, it.entityId in selectedIds, it.orgId)
        })
        return Resource.Success(Unit)
    }

    companion object {
        const val LANGUAGE_KEY = "default_language"
        const val MY_SCHOOLS_KEY = "my_schools"
    }
}
