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
import app.state.DataState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The settings screen: the push notification groups and their subscriptions, the push permission,
 * the chosen language, school and schools, and the legal links; logout signs out and empties the
 * classes and rooms.
 */
class SettingsViewModel @Inject constructor(
    private val application: Application,
    private val settingsApi: SettingsApi,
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
    enum class SettingsEvent { LANGUAGE, SCHOOL, MY_SCHOOLS, TERMS_OF_USE, PRIVACY_POLICY }

    @JvmField
    val settingsSource = PushGroupsSource()

    val preferences = SharedPreferencesManager(application)

    /** The configure-settings instructions are not shown again. */
    fun markConfigureSettingsSeen() = preferences.put("configure_settings_seen", true)

    @JvmField
    val selectedLanguage = MutableLiveData<Language>()

    @JvmField
    val selectedOrganization = MutableLiveData<NamedEntity>()

    /** An empty title shows the default "my schools" text. */
    @JvmField
    val schoolsTitle = MutableLiveData("")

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

    init {
        refreshPushPermission()
        loadPushGroups()
    }

    fun refreshPushPermission() {
        mutablePushPermission.value = NotificationManagerCompat.from(application).areNotificationsEnabled()
    }

    /** The action button shows after a failed load and loads the push groups again. */
    fun onActionButtonClicked() = loadPushGroups()

    fun onCardSecondClicked() { events.value = DataState(SettingsEvent.LANGUAGE) }

    fun onCardThirdClicked() { events.value = DataState(SettingsEvent.SCHOOL) }

    fun onCardFourthClicked() { events.value = DataState(SettingsEvent.MY_SCHOOLS) }

    fun onTermsOfUseClicked() { events.value = DataState(SettingsEvent.TERMS_OF_USE) }

    fun onPrivacyPolicyClicked() { events.value = DataState(SettingsEvent.PRIVACY_POLICY) }

    private fun loadPushGroups() {
        viewModelScope.launch {
            settingsSource.flow.value = Resource.Loading(settingsSource.flow.value.data)
            settingsSource.flow.value = try {
                val response = settingsApi.fetchPushGroups()
                val groups = response.body()
                if (response.isSuccessful && groups != null) {
                    Resource.Success(groups.map { Notification(it.id, it.name, it.checked, it.organizationId) })
                } else {
                    Resource.Error(null, response.message(), response.code())
                }
            } catch (e: Exception) {
                Resource.Error(null, e)
            }
        }
    }

    /**
     * Subscribes the device to the groups of [newSelections] only. On success the groups are
     * stored with their new checked state.
     */
    suspend fun savePushGroups(oldSelections: List<Notification>, newSelections: List<Notification>): Resource<Unit> {
        return try {
            val response = settingsApi.savePushGroups(PushGroupsBody(newSelections.map { it.entityId }))
            if (response.isSuccessful) {
                val selectedIds = newSelections.map { it.entityId }.toSet()
                settingsSource.flow.value = Resource.Success(settingsSource.flow.value.data.orEmpty().map {
                    Notification(it.notificationId, it.notificationName, it.entityId in selectedIds, it.orgId)
                })
                Resource.Success(Unit)
            } else {
                Resource.Error(null, response.message(), response.code())
            }
        } catch (e: Exception) {
            Resource.Error(null, e)
        }
    }
}
