/*
 * Holds the state for a screen that browses a tree of document folders, loaded through
 * GetDirectoryUseCase and turned into DocumentFolder models by the DirectoryMapper. Each loaded
 * folder is added to a breadcrumb list and becomes the current folder, while a DataState-wrapped
 * ViewState reports loading or error. Going back trims the breadcrumbs and reloads the folder
 * before the last one. If no breadcrumbs remain, it emits a back navigation event instead. Several
 * public properties are plain aliases of the same private flows, so a write through any of them is
 * seen through all.
 */
package app.documents

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import app.classes.ClassesRepository
import com.branelor.core_ui.ViewState
import com.branelor.georgetownsc.R
import com.branelor.materials.documents.ui.models.DocumentFolder
import app.coreui.NavEvent
import app.coreui.NavigationViewModel
import directory.search.DirectoryResult
import directory.search.DirectorySearchSource
import directory.search.GetDirectoryUseCase
import app.utils.isEmptyOrNull
import app.utils.isValidId
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import mappers.DirectoryMapper
import sections.ClassInfo
import sections.NetworkStatus
import app.organization.OrganizationRepository
import app.state.DataState

/**
 * Ids of the download workers tied to this list, empty by default.
 */
data class DocumentsWorkState(val workerIds: List<String> = emptyList())

class DocumentsListViewModel(
    classesRepository: ClassesRepository,
    val getDirectory: GetDirectoryUseCase,
    val searchDirectory: DirectorySearchSource,
    organizationRepository: OrganizationRepository,
    private val mapper: DirectoryMapper,
) : NavigationViewModel() {

    val isRefreshing = MutableStateFlow(false)
    /**
     * Only statuses with a positive id are passed on; asLiveData collects the flow only while the
     * LiveData is observed.
     */
    val organizationLiveData: LiveData<NetworkStatus> = organizationRepository.organizationIdFlow
        .filter { it.id > 0L }
        .asLiveData()
    val classIdLiveData: LiveData<ClassInfo> = organizationRepository.currentClassIdFlow
        .filter { it.id > 0L }
        .asLiveData()

    private val _folderList = MutableStateFlow<List<DocumentFolder>>(listOf())
    /**
     * folderList, folders and breadcrumbs are the same MutableStateFlow, ordered from the first
     * loaded folder to the current one.
     */
    val folderList = _folderList
    val folders = _folderList
    val breadcrumbs = _folderList

    private val _loading = MutableStateFlow(false)
    val loadingFlow = _loading
    val loading = _loading

    private val _currentFolder = MutableStateFlow(DocumentFolder())
    val currentFolder = _currentFolder
    val distinctFolder = _currentFolder.asLiveData().distinctUntilChanged()

    /**
     * Starts at -1; requestDirectory treats -1 as a request to go back.
     */
    private val _requestedDirectoryId = MutableStateFlow<Long>(-1)
    val requestedDirectoryId = _requestedDirectoryId
    /**
     * Emits whether the id passes isValidId, and only when that answer changes.
     */
    val distinctRequestedDirectoryId = _requestedDirectoryId.map { it.isValidId() }
        .asLiveData().distinctUntilChanged()

    val classFlow = classesRepository.currentClassFlow
    val searchText = MutableLiveData("")
    val searchTextLiveData = searchText
    val searchSuggestion = MutableLiveData("")
    val searchSuggestionLiveData = searchSuggestion

    private val _viewState = MutableStateFlow(
        DataState(
            ViewState(
                label = R.string.loading_progress
            )
        )
    )
    val viewStateLiveData = _viewState.asLiveData()
    val viewState = viewStateLiveData
    val directoryMapper = mapper
    /**
     * Captures the selected hub item's value once, when the view model is built, and does not
     * follow later changes.
     */
    val directory = MutableLiveData(DataState(organizationRepository.selectedHubItem.value))
    val title = MutableLiveData("")
    val subTitle = MutableLiveData("")
    /**
     * Alias of menuEvents from NavigationViewModel; navigateBack posts NavigateBack here.
     */
    val joinableChildrenMenuEvents get() = menuEvents
    /** The download workers running for this list (none until downloads join). */
    val state = MutableStateFlow(DataState(DocumentsWorkState()))

    init {
        // Starts the first load as soon as the view model is created.
        refreshDirectory()
    }

    // Appends the folder only if no folder with the same folderId is in the list yet.
    fun replaceOrAppendFolder(
        list: List<DocumentFolder>,
        folder: DocumentFolder
    ): List<DocumentFolder> {
        // A match keeps the old entry and returns the list unchanged. For example, with folderIds
        // [1, 2], adding folderId 2 gives [1, 2], while adding folderId 3 gives [1, 2, 3].
        return if (list.find { folder.folderId == it.folderId } == null) {
            list + folder
        } else {
            list
        }
    }

    fun refreshDirectory(
        clearExisting: Boolean = true,
        runInBackground: Boolean = false,
    ) {
        // The third argument is the inverse of runInBackground.
        viewModelScope.launch { RequestRootDirectoryContinuation(this@DocumentsListViewModel, clearExisting, !runInBackground).invokeSuspend() }
    }

    fun refresh() = refreshDirectory()

    fun navigateBack() {
        _folderList.value.run {
            if (!isEmptyOrNull()) {
                // Targets the entry before the last one. With [A, B, C] this reloads B. With a
                // single entry the index is -1, so getOrNull returns null and nothing happens.
                getOrNull(lastIndex - 1)?.let {
                    navigateToFolder(it)
                }
            } else {
                joinableChildrenMenuEvents.value =
                    DataState(NavEvent.NavigateBack)
            }
        }
    }

    fun navigateToFolder(folder: DocumentFolder) {
        viewModelScope.launch {
            // The folder and those after it leave the breadcrumbs; loading it appends it again.
            _folderList.value = _folderList.value.takeWhile { it.folderId != folder.folderId }
            // Trimming first means [A, B, C] going to B becomes [A], and the success branch then
            // appends B again. The root goes through a full refresh, while other folders are
            // loaded by id rather than folderId.
            if (folder.rootDirectory) refreshDirectory() else requestDirectory(folder.id)
        }
    }

    /**
     * Only ids that pass isValidId start a load. An id of -1 navigates back, and any other invalid
     * id is ignored.
     */
    fun requestDirectory(id: Long) {
        id.isValidId()
            .takeIf { it }
            ?.let {
                viewModelScope.launch {
                    // Puts the view in its default loading state before results arrive.
                    setViewState()
                    getDirectory(id.toString())
                        .collect {
                            when (it) {
                                is DirectoryResult.DirectoryResultSuccess -> {
                                    setViewState(false)
                                    val newList = _folderList.value
                                    val folder = mapper(it.directory, false)
                                    setRequestedDirectoryId(folder.id)
                                    _folderList.value = replaceOrAppendFolder(newList, folder)
                                    _loading.value = false
                                    _currentFolder.value = folder
                                }
                                else -> {
                                    setViewState(
                                        isLoading = false,
                                        isError = true,
                                        messageID = R.string.cant_load_now
                                    )
                                    // After a failure, the loading flag stays true only while
                                    // there are no breadcrumbs to show.
                                    _loading.value = _folderList.value.isEmpty()
                                }
                            }
                        }
                }
            } ?: if (id == -1L) {
            navigateBack()
        } else {
        }
    }

    fun setRequestedDirectoryId(id: Long) {
        if (_requestedDirectoryId.value != id) {
            _requestedDirectoryId.value = id
        }
    }

    /**
     * With no arguments this gives a loading state with the loading_progress label.
     * setViewState(false) clears loading without raising an error.
     */
    fun setViewState(
        isLoading: Boolean = true,
        isError: Boolean = false,
        @StringRes messageID: Int = R.string.loading_progress
    ) {
        _viewState.value = DataState(
            ViewState(
                isLoading = isLoading,
                label = messageID,
                isError = isError
            )
        )
    }

}
