/*
 * Backs the main screen: it decides whether the media and rooms features are on, exposes
 * repository state as LiveData and flows for the activity, and keeps push-notification group
 * subscriptions in step with the user's choices. Feature flags come from the user's subscriptions
 * when single-app mode is on; otherwise media is on and rooms is off. They are then written to the
 * organization repository's state and to preferences. roomsSelected is read when section, class
 * and badge values arrive, so it decides which side's values get through. currentSchoolId must be
 * set before initMedia, and fileContent and fileContentType before handleFileContent.
 */
package app.main.activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.auth.AuthRepository
import app.badge.BadgeType
import app.classes.ClassesRepository
import app.state.DataState as Event
import app.common.Resource
import app.common.SharedPreferencesManager
import app.coreui.NavigationViewModel
import app.notifications.NotificationsRepository
import app.organization.OrganizationRepository
import app.organization.model.School
import app.organization.model.SectionType
import app.resources.ResourceProvider
import app.rooms.RoomsInfoRepository
import app.rooms.sections.RoomsSectionsMapper
import app.schoolapp.SchoolAppRepository
import app.schoolapp.model.Session
import app.settings.SettingsMapper
import app.settings.model.PushGroup
import app.model2.Notification as NotificationOption
import app.organization.model.Section
import app.utils.isValidId
import app.utils.orFalse
import app.utils.orTrue
import app.utils.orZero
import app.utils.toBoolean
import com.branelor.georgetownsc.R
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import service.BadgesNotifier
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import modes.AppMode
import rooms.RoomsSection

/**
 * isSingleAppEnabled is read once in init through toBoolean. Work launched in appScope is not tied
 * to viewModelScope.
 */
class MainActivityViewModel(
    val authRepository: AuthRepository,
    roomsInfoRepository: RoomsInfoRepository,
    private val classesRepository: ClassesRepository,
    val schoolAppRepository: SchoolAppRepository,
    private val organizationRepository: OrganizationRepository,
    private val sharedPreferencesManager: SharedPreferencesManager,
    private val roomsSectionsMapper: RoomsSectionsMapper,
    private val notificationsRepository: NotificationsRepository,
    isSingleAppEnabled: Int,
    val sku: String,
    private val mapper: FileContentMapper,
    private val settingsMapper: SettingsMapper,
    resourceProvider: ResourceProvider,
    badgesNotifier: BadgesNotifier,
    private val appScope: CoroutineScope
) : NavigationViewModel() {

    /**
     * 0 means no school; initMedia selects a school only when isValidId accepts this value.
     */
    var currentSchoolId: Long = 0

    private val mediaEnabled: StateFlow<Boolean> = organizationRepository.mediaEnabled
    private val roomsEnabled: StateFlow<Boolean> = organizationRepository.roomsEnabled

    private val _featuresReady = MutableLiveData<Boolean>()
    val visible = MutableLiveData<Boolean>()
    val featuresReady: LiveData<Boolean> = _featuresReady

    private val userId = MediatorLiveData<Long>()

    internal val _title = MediatorLiveData<String>()
    val title: LiveData<String> = _title

    /**
     * True when at least one feature is off; for example, media on and rooms off gives true.
     */
    val singleFeature = combine(mediaEnabled, roomsEnabled) { media, rooms ->
        !media || !rooms
    }.asLiveData()

    /**
     * distinctUntilChanged drops a value equal to the one before it, so a re-emitted identical
     * session does not wake observers.
     */
    val sessionData = authRepository.sessionFlow.asLiveData().distinctUntilChanged()

    val authTypeFlow = authRepository.authTypeFlow.asLiveData().distinctUntilChanged()

    private val fileAction = MutableLiveData<FileAction?>()
    val onFileAction: LiveData<FileAction?> = fileAction

    // True while the rooms (classes) section is shown instead of media.
    private val roomsSelected = MutableStateFlow(false)
    val roomsSelectedLiveData = roomsSelected.asLiveData()

    /**
     * Null schools and schools with invalid ids are dropped. The empty School() is the value until
     * the first valid one arrives, and Eagerly starts collecting as soon as the view model exists.
     */
    val currentSchool: StateFlow<School> = organizationRepository.selectedSchool
        .filterNotNull()
        .filter { it.id.isValidId() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, School())

    /**
     * Passes only sections with a positive id while the media side is shown and media is on. The
     * two flags are read when a section arrives, so changing them later does not replay a section
     * that was already dropped.
     */
    val onActiveRoom = organizationRepository.selectedSection
        .filterNotNull()
        .filter { it.id > 0L && !roomsSelected.value && mediaEnabled.value }
        .map { Event(it) }
        .asLiveData()

    /**
     * Class info passes only while rooms is both selected and enabled, checked when each value
     * arrives. The mapper is always given 0 as its second argument.
     */
    val getClassesFlow = classesRepository.classInfo
        .filter { roomsSelected.value && roomsEnabled.value }
        .asLiveData()
        .distinctUntilChanged()
        .map { Event(roomsSectionsMapper.map(it, 0)) }

    private val _onError = MutableLiveData<Int>()
    val onErrorLiveData: LiveData<Int> = _onError

    private val refreshFeatures = MutableLiveData<Any>()
    val onRefreshFeatures: LiveData<Any> = refreshFeatures

    private val drawerViews = MutableLiveData<Any>()
    val drawerViewsEnabled: LiveData<Any> = drawerViews

    private val _onUuidChanged = MutableLiveData<Any>()
    val onUuidChanged: LiveData<Any> = _onUuidChanged

    /**
     * Starts true, so loading shows until setLoading(false) runs.
     */
    private val isLoading = MutableStateFlow(true)
    val onLoading = isLoading.asLiveData().distinctUntilChanged()

    private val _onSnackBar = MutableLiveData<Any>()
    val onSnackBar: LiveData<Any> = _onSnackBar

    private val _schools = MutableLiveData<Array<School>>()
    val schools: LiveData<Array<School>> = _schools

    private val bottomNavEnabled = MutableLiveData(true)
    val onBottomNavEnabled: LiveData<Boolean> = bottomNavEnabled

    var fileContent: String = ""
    var fileContentType: String = ""

    private val _content = MutableLiveData("")
    val content: LiveData<String> = _content

    /**
     * A rendezvous channel: send suspends until a collector takes the event, and receiveAsFlow
     * gives each event to exactly one collector.
     */
    private val _uiEvent = Channel<UiEvent>()
    val uiEvents = _uiEvent.receiveAsFlow()

    /**
     * Keeps only message badges for the class that is selected when the badge arrives; badges for
     * any other class are dropped.
     */
    val editChat = badgesNotifier.onMessageFlow
        .filterNotNull()
        .filter { badge ->
            badge.classId == classesRepository.selectedClass.value.content.id &&
                badge.badgeType == BadgeType.MESSAGES
        }
        .asLiveData()

    init {
        _title.addSource(
            organizationRepository.organizationFlow.asLiveData(),
            TitleObserver(this, resourceProvider)
        )
        // The chosen school's name follows the organization's.
        _title.addSource(currentSchool.asLiveData()) { school ->
            if (school.name.isNotEmpty()) _title.value = school.name
        }
        // Example: subscriptions named media and rooms, where rooms has mobileEnabled false, give
        // media on and rooms off, which stores media_only as true.
        if (isSingleAppEnabled.toBoolean()) {
            authRepository.userFlow.onEach {
                when (it) {
                    is Resource.Success -> {
                        val data = it.data
                        val events = data?.subscriptions.orEmpty()
                        // Media needs any subscription named media. Rooms looks only at the first
                        // subscription named rooms and needs its mobileEnabled to be true.
                        val mediaSubscription = events.any { it.name == "media" }
                        val roomsSubscription = events.firstOrNull { it.name == "rooms" }
                        setMediaAndRoomsEnabled(
                            mediaSubscription.orFalse(),
                            roomsSubscription?.mobileEnabled.orFalse()
                        )
                        // Loading clears only on Success; the Error branch sets fallback flags but
                        // leaves loading as it was.
                        setLoading(false)
                    }

                    is Resource.Error -> {
                        // Falls back to media only, the same result as when single-app mode is
                        // off.
                        setMediaAndRoomsEnabled(true, false)
                    }

                    else -> {
                        // no-op
                    }
                }
            }.launchIn(viewModelScope)
        } else {
            setMediaAndRoomsEnabled(true, false)
        }
        // Mirrors the school app session's id; a null session yields a null id.
        userId.addSource(schoolAppRepository.sessionFlow.asLiveData()) {
            userId.value = it?.id
        }
        notificationsRepository.groupsFlow.onEach { state ->
            notificationsRepository.groups.value = state
        }.launchIn(viewModelScope)
        // Runs one sync when the view model is created; checkDeviceUUID starts further syncs of
        // its own.
        notificationsRepository.sync().launchIn(viewModelScope)
        organizationRepository.schoolsFlow.onEach {
            organizationRepository.schoolsState.value = it
        }.launchIn(viewModelScope)
    }

    /**
     * The flag is cleared only after the secondary organizations' flow completes. collectLatest cancels a
     * running subscribe pass if a newer Success arrives.
     */
    private suspend fun registerNotificationDevice(session: Session?) {
        MappedOrganizationsFlow(FilteredOrganizationsFlow(organizationRepository.fetchSecondaryOrganizations()))
            .collectLatest { loadSecondaryOrganizationsStep(session, it) }
        // checkDeviceUUID reads this key with a default of true, so registration repeats on each
        // successful sync until this write happens.
        sharedPreferencesManager.put("new_notification_device", false)
    }

    /**
     * Launches one subscribe call per fetched group in appScope and returns without waiting for
     * them. A null group name becomes an empty string, and a missing session id becomes 0.
     */
    internal suspend fun subscribeToAllGroups(session: Session?) {
        notificationsRepository.fetchGroups().map { group ->
            notificationsRepository.updateSubscription(
                group.name ?: "",
                group.id,
                session?.id.orZero(),
                true
            ).launchIn(appScope)
        }
    }

    // The session collector of the last checkDeviceUUID call; each call replaces it.
    private var deviceUuidJob: Job? = null

    /**
     * For each session: an empty or missing uuid shows the snackbar. A missing token asks Firebase
     * Messaging for a token. Otherwise a sync starts, and each Success may register the device.
     * The previous collector is cancelled first so sessions are not handled twice.
     */
    fun checkDeviceUUID() {
        deviceUuidJob?.cancel()
        deviceUuidJob = schoolAppRepository.sessionFlow.onEach { session ->
            if (session?.uuid?.isEmpty().orTrue()) {
                // postValue lets this run off the main thread; observers get only the latest value
                // if several posts arrive before dispatch.
                _onSnackBar.postValue(Any())
            } else {
                val token = session?.token
                if (token.isNullOrEmpty()) {
                    FirebaseMessaging.getInstance().token
                        .addOnSuccessListener(CallbackDispatcher(0, this))
                } else {
                    notificationsRepository.sync()
                        .filter { it is Resource.Success }
                        .onEach { result ->
                            if (result is Resource.Success) {
                                // A device that was never registered has no stored key, so the
                                // default true makes it register.
                                if (sharedPreferencesManager.preferences
                                        .getBoolean("new_notification_device", true)
                                ) {
                                    registerNotificationDevice(session)
                                }
                            }
                        }
                        .launchIn(appScope)
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Each event is sent from a launched coroutine because send suspends until the UI collects the
     * event.
     */
    fun handleAction(action: ViewAction) {
        when (action) {
            ViewAction.ShowRoomsAction -> viewModelScope.launch {
                _uiEvent.send(UiEvent.ShowRoomsEvent)
            }

            ViewAction.ShowMediaAction -> viewModelScope.launch {
                _uiEvent.send(UiEvent.ShowMediaEvent)
            }

            ViewAction.NoOpAction -> Unit
        }
    }

    /**
     * Collects the school list in appScope. On Success it selects currentSchoolId and that
     * school's notifications section, clears loading, and may ask the UI to show rooms. Error
     * posts a string resource, and any other state shows loading. Example: currentSchoolId 5,
     * where school 5 has a NOTIFICATIONS section with id 12, calls selectSchool(5) and
     * selectSection(12).
     */
    fun initMedia(enableFilters: Boolean) {
        organizationRepository.getSchools().onEach { state ->
            if (state is Resource.Success) {
                val schools = state.data
                if (currentSchoolId.isValidId()) {
                    val school = schools?.firstOrNull { it.id == currentSchoolId }
                    val notificationsSection =
                        school?.sections?.firstOrNull { it.type == SectionType.NOTIFICATIONS }
                    // Selects the id even when no loaded school matches; the section then falls
                    // back to 0.
                    organizationRepository.selectSchool(currentSchoolId)
                    organizationRepository.selectSection(notificationsSection?.id.orZero())
                }
                setLoading(false)
                if (enableFilters) {
                    // The event goes through viewModelScope, although the school collection itself
                    // runs in appScope.
                    viewModelScope.launch {
                        _uiEvent.send(UiEvent.ShowRoomsEvent)
                    }
                }
            }
            if (state is Resource.Error) {
                _onError.postValue(R.string.error_splashscreen)
            }
            if (state !is Resource.Error && state !is Resource.Success) {
                setLoading(true)
            }
        }.launchIn(appScope)
    }

    /**
     * Maps each loaded group with settingsMapper and returns the resulting list cast to
     * Serializable.
     */
    suspend fun loadSettingsItems(): Serializable {
        return notificationsRepository.loadGroups().map {
            settingsMapper.map(it)
        } as Serializable
    }

    /**
     * Runs only when both the JSON content and its content type are non-empty. The fields are not
     * cleared, so a second call produces the same action again.
     */
    fun handleFileContent() {
        if (fileContent.isNotEmpty() && fileContentType.isNotEmpty()) {
            val content = fileContent
            val contentType = fileContentType
            val file = Gson().fromJson(content, FileContentMapper.FileContent::class.java)
            // Takes the first FileType whose types list contains the content type; no match sets
            // the action to null.
            val fileType = FileContentMapper.FileType.values()
                .firstOrNull { it.types.contains(contentType) }
            fileAction.value = when (fileType) {
                FileContentMapper.FileType.DOCUMENT -> FileAction.OpenDocument(file.url, file.name)
                FileContentMapper.FileType.IMAGE -> FileAction.OpenImage(file.url)
                FileContentMapper.FileType.VIDEO -> FileAction.OpenVideo(file.url)
                null -> null
            }
        }
    }

    /**
     * On the rooms side the chosen class's documents are the documents section of its school (the
     * class's organization), chosen in the class library as the media side chooses a section.
     */
    fun selectClassDocuments() {
        // The organization id is stored as a string; a non-numeric id returns before anything
        // loads.
        classLibrary.loadHubItem(classesRepository.currentClass.value.content.organizationId.toLongOrNull() ?: return)
        // Selects the first DOCUMENTS section of classLibrary's current class; if there is none,
        // nothing is selected.
        classLibrary.currentClass.value.sections.firstOrNull { it.type == SectionType.DOCUMENTS }?.let { classLibrary.selectSection(it.id) }
    }

    /**
     * Refreshes only when some classes are already loaded; the refresh runs in the repository's
     * own scope.
     */
    fun refreshClasses() {
        classesRepository.classesFlow.let {
            if (it.value.isNotEmpty()) {
                classesRepository.scope.launch {
                    classesRepository.refresh()
                }
            }
        }
    }

    /**
     * An id that matches no loaded class is ignored; this@apply is the matched class.
     */
    fun selectClass(classId: String) {
        classesRepository.classesFlow.let {
            it.value.firstOrNull { it.id == classId }?.apply {
                classesRepository.scope.launch {
                    classesRepository.select(this@apply)
                }
            }
        }
    }

    /**
     * Ignored while rooms is disabled, so the media side stays selected.
     */
    fun setRoomsSelected(selected: Boolean) {
        if (roomsEnabled.value) {
            if (roomsSelected.value != selected) {
                roomsSelected.value = selected
            }
        }
    }

    /**
     * Example: media on and rooms off stores rooms_only false and media_only true; both on stores
     * both as false. featuresReady is set with value, so this must run on the main thread.
     */
    fun setMediaAndRoomsEnabled(
        enableMediaFeature: Boolean,
        enableRoomsFeature: Boolean
    ) {
        organizationRepository.run {
            mediaEnabledState.value = enableMediaFeature
            roomsEnabledState.value = enableRoomsFeature
            preferencesManager.run {
                put("rooms_enabled", enableRoomsFeature)
                put("media_enabled", enableMediaFeature)
                put("rooms_only", enableRoomsFeature && !enableMediaFeature)
                put("media_only", !enableRoomsFeature && enableMediaFeature)
            }
        }
        _featuresReady.value = true
    }

    fun setLoading(loading: Boolean) {
        // Only switches when the state actually changes.
        isLoading.compareAndSet(!loading, loading)
    }

    /**
     * groups holds the current subscriptions and selectedGroups the wanted ones. Example with the
     * flag false: groups [A, B] and selected [B, C] unsubscribe A and subscribe C. Any error makes
     * the result an Error.
     */
    private suspend fun updatePushGroups(
        groups: List<PushGroup>,
        selectedGroups: List<PushGroup>,
        enableRoomsBottomNav: Boolean
    ): Resource<Int> {
        var notFound = false
        var error = false

        val firstPushChecked = groups.firstOrNull()?.checked.orFalse()
        // Empty lists count as unchecked. Through the public overload every group is built
        // checked, so sameChecked is false only when exactly one list is empty.
        val sameChecked = firstPushChecked == selectedGroups.firstOrNull()?.checked.orFalse()

        val groupsMissing = groups.filter {
            if (enableRoomsBottomNav && !sameChecked) {
                it !in selectedGroups || it.type == groups.first().type
            } else {
                it !in selectedGroups
            }
        }

        // This changes the same PushGroup objects that the caller's lists hold.
        groupsMissing.map { it.checked = false }

        val groupAdd = selectedGroups.filter {
            if (enableRoomsBottomNav && sameChecked) {
                !(it in groups && it.type != groups.first().type)
            } else {
                it !in groups
            }
        }

        groupAdd.map { it.checked = true }

        val changedGroups = settingsMapper.mergeGroups(groupsMissing, groupAdd)
        // Each update's flow is collected to its end before the next group starts.
        for (item in changedGroups) {
            notificationsRepository.updateSubscription(
                item.name,
                item.id.orZero(),
                userId.value.orZero(),
                item.checked
            ).takeWhile { result ->
                // A 404 stops the updates so the session can be reloaded below.
                if (result is Resource.Error && result.code == 404) notFound = true
                // Once notFound is set, each later group's flow is cut off at its first result.
                !notFound
            }.collectLatest { result ->
                if (result is Resource.Error) {
                    error = true
                }
            }
        }

        // After a 404, fetches the session again, then re-sends every group under the new user id
        // with the extra argument true.
        if (notFound) {
            schoolAppRepository.fetchSession().collectLatest { result ->
                if (result !is Resource.Success) return@collectLatest
                userId.postValue(result.data?.id)
                val groupsToUpdate = ArrayList<PushGroup>()
                // Example: groups [A, B] with changed [A unchecked, C checked] gives [A unchecked,
                // B checked], and C is then added because no group in groups has its id.
                groupsToUpdate.addAll(groups.map { group ->
                    changedGroups.firstOrNull { it.id == group.id } ?: group.apply { checked = true }
                })
                groupsToUpdate.addAll(groupAdd.filter { added -> groups.none { it.id == added.id } })
                for (item in groupsToUpdate) {
                    notificationsRepository.updateSubscription(
                        item.name,
                        item.id.orZero(),
                        result.data?.id.orZero(),
                        item.checked,
                        true
                    ).collectLatest {
                        if (it is Resource.Error) {
                            error = true
                        }
                    }
                }
            }
        }

        // Success carries the success string only when some changed group ended up checked; a pass
        // that only unsubscribes returns Success(0).
        return if (error) {
            Resource.Error(R.string.something_went_wrong_try_again)
        } else {
            Resource.Success(
                R.string.success_notifications_subscription
                    .takeIf { changedGroups.any { it.checked } }
                    .orZero()
            )
        }
    }

    // What MainActivity reads.

    /** The notifications section an opening intent asks for; 0 for none. */
    var openNotificationsSectionId: Long = 0L

    /** The rooms login state: Success(true) once logged in. */
    val roomsLoginState: LiveData<Resource<Boolean>> = authRepository.sessionFlow.asLiveData()

    /**
     * Starts in MEDIA; onRoomsOpened switches it to ROOMS.
     */
    val modeState = ModeState()

    /** The organization's schools (hub items), the selected one and its sections. */
    val classLibrary: OrganizationRepository get() = organizationRepository

    /**
     * The same sections as onActiveRoom, so the same media-side filter applies.
     */
    val sectionSelectedEvent: LiveData<Event<Section>> get() = onActiveRoom

    private val _roomsSection = MutableLiveData<RoomsSection>()
    val roomsSection: LiveData<RoomsSection> = _roomsSection

    /**
     * Emits true for each matching badge and never emits false.
     */
    val showRoomsBadge: LiveData<Boolean> = editChat.map { true }

    /** The rooms menu badge may show only while rooms is on. */
    val showSocialsBadge: LiveData<Boolean> = roomsEnabled.asLiveData()

    /** The school app session's user id, under which push topics are saved. */
    val sessionEvent: LiveData<Long> get() = userId
    val messageEvent get() = onSnackBar

    /**
     * A buffered channel, so send does not suspend until the buffer is full; each event reaches
     * one collector.
     */
    private val banners = Channel<BannerEvent>(Channel.BUFFERED)
    val bannerEvents = banners.receiveAsFlow()

    val mediaMenuState = mediaEnabled.asLiveData()
    val roomsMenuState = roomsEnabled.asLiveData()

    val classSectionMenuEvent = MutableLiveData<Event<ClassSectionMenu>>()

    /**
     * These getters return the same LiveData instances as the members they name.
     */
    val badgeState get() = editChat
    val navigationEvent get() = menuEvents
    val loadingState get() = onLoading
    val hubState = organizationRepository.schoolsState.asLiveData()
    val profileState get() = authTypeFlow
    val errorEvent get() = onErrorLiveData
    val settingsState get() = featuresReady
    val hubFlow get() = organizationRepository.hubItems

    /** Whether the device has a network, as MainActivity reports it from the network monitor. */
    val isConnectedToInternet = MutableLiveData<Boolean>()

    /**
     * Empty until the activity writes a fragment tag.
     */
    val mutableCurrentFragmentTag = MutableLiveData("")
    val currentFragmentTag: LiveData<String> get() = mutableCurrentFragmentTag

    /**
     * Acceptance starts as Idle(false).
     */
    val termsOfUse = TermsOfUse()

    /** Rooms opens first when it is the only part of the app that is on. */
    val isRoomsOnly: LiveData<Boolean> = combine(mediaEnabled, roomsEnabled) { media, rooms ->
        rooms && !media
    }.asLiveData()
    val isRoomsDefault: LiveData<Boolean> get() = isRoomsOnly

    /** Logged in to rooms. */
    val isRoomsAuthenticated: StateFlow<Boolean> = authRepository.sessionFlow
        .map { it is Resource.Success && it.data == true }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Goes through setRoomsSelected, so it has no effect while rooms is disabled.
     */
    fun setRoomsMode(enabled: Boolean) = setRoomsSelected(enabled)

    /** Opens the file that another app shared, if any. */
    fun handleSharedContent() = handleFileContent()

    val isMediaAvailable: StateFlow<Boolean> get() = mediaEnabled
    val isRoomsEnabled: StateFlow<Boolean> get() = roomsEnabled

    fun onRoomsSwitchChanged(isChecked: Boolean) {
        setRoomsSelected(isChecked)
    }

    /**
     * The mode switches first; the classes then refresh only if some are already loaded.
     */
    fun onRoomsOpened() {
        modeState.currentMode.value = AppMode.ROOMS
        refreshClasses()
    }

    /**
     * RequireRoomsLogin sets the section with value, so it must be dispatched on the main thread.
     */
    fun dispatch(action: ResumeAction) {
        when (action) {
            ResumeAction.RequireRoomsLogin -> _roomsSection.value = RoomsSection.LOGIN
            ResumeAction.Refresh -> refreshClasses()
        }
    }

    /** One option per notification group; its group is the school it belongs to. */
    suspend fun getNotificationOptions(): List<NotificationOption> =
        notificationsRepository.loadGroups().map {
            // A null group name becomes an empty string.
            NotificationOption(it.id, it.name.orEmpty(), it.subscribed, it.schoolId)
        }

    /**
     * Subscribes to the newly [selected] options and unsubscribes from the dropped ones among
     * [allItems] (headers, with id 0, are skipped): the subscribed ones are those checked.
     */
    @JvmName("updatePushOptions")
    suspend fun updatePushGroups(
        allItems: List<NotificationOption>,
        selected: List<NotificationOption>,
        selectedByDefault: Boolean
    ): Resource<Int> {
        // Only checked options with a non-zero id count as current subscriptions. Both lists are
        // built as checked groups, and selectedByDefault becomes enableRoomsBottomNav.
        val subscribed = allItems.filter { it.checked && it.entityId != 0L }
            .map { PushGroup(it.name, it.entityId, null, true) }
        val selectedGroups = selected.filter { it.entityId != 0L }
            .map { PushGroup(it.name, it.entityId, null, true) }
        return updatePushGroups(subscribed, selectedGroups, selectedByDefault)
    }

    /** Saves the sheet's options: it closes on success; on error its accept button comes back. */
    suspend fun saveNotificationOptions(
        initial: List<NotificationOption>,
        selected: List<NotificationOption>,
        selectedByDefault: Boolean,
        dialog: SelectionBottomSheetDialog<NotificationOption>
    ) {
        // Runs the public overload, so header rows with id 0 are skipped.
        val result = updatePushGroups(initial, selected, selectedByDefault)
        if (result is Resource.Success) {
            dialog.dismiss()
        } else if (result is Resource.Error) {
            dialog.updateAcceptButton(result.data, dialog.getString(R.string.save))
        }
    }

    /**
     * Holds the app mode shared with the activity.
     */
    class ModeState {
        val currentMode = MutableStateFlow(AppMode.MEDIA)
    }

    class TermsOfUse {
        val acceptanceState = MutableStateFlow<Resource<Boolean>>(Resource.Idle(false))
    }

    /** A class section chosen in the rooms menu. */
    data class ClassSectionMenu(val section: RoomsSection)

    /**
     * Events delivered through bannerEvents.
     */
    sealed class BannerEvent {
        object ShowPrimary : BannerEvent()
        object ShowSecondary : BannerEvent()
        object HideSecondary : BannerEvent()
        object HideAll : BannerEvent()
    }

    /**
     * Handled by dispatch.
     */
    sealed class ResumeAction {
        object RequireRoomsLogin : ResumeAction()
        object Refresh : ResumeAction()
    }

    /**
     * Sent through uiEvents; handleAction and initMedia send only ShowRoomsEvent and
     * ShowMediaEvent.
     */
    sealed class UiEvent {
        object ShowRoomsEvent : UiEvent()
        object ShowMediaEvent : UiEvent()
        object ShowSnackbarEvent : UiEvent()
        object ShowLoadingEvent : UiEvent()
    }

    /**
     * handleAction turns the first two actions into UI events; NoOpAction does nothing.
     */
    sealed class ViewAction {
        object ShowRoomsAction : ViewAction()
        object ShowMediaAction : ViewAction()
        object NoOpAction : ViewAction()
    }
}
