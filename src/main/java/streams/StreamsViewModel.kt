package streams

import analytics.AnalyticsHelper
import app.badge.Badge
import app.badge.BadgeType
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import service.BadgesNotifier
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.classes.ClassesRepository
import app.common.Resource
import app.coreui.NavigationViewModel
import app.dispatchers.DispatchersProvider
import app.state.DataState
import java.util.Locale
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import models.StreamUI

/**
 * The selected class's stream: a paged list of posts for the selected filter tab, post
 * translation, the count of new posts, and the notification (SNS) banner's state.
 */
class StreamsViewModel(
    private val streamsRepository: StreamsRepository,
    classesRepository: ClassesRepository,
    val analyticsHelper: AnalyticsHelper,
    val snsPreferencesHelper: SnsPreferencesHelper,
    val enableNotificationBanner: Boolean = true,
    private val dispatchers: DispatchersProvider = DispatchersProvider(),
    badgesNotifier: BadgesNotifier
) : NavigationViewModel() {

    val listTypes: List<StreamListType> = StreamListType.values().toList()

    var selectedListFilterIndex = 0

    val selectedListType = MutableLiveData(listTypes[selectedListFilterIndex])

    /** The selected class's new posts (the backlog view), as the badges service counts them. */
    val newPosts: LiveData<Badge> = badgesNotifier.onMessageFlow.filterNotNull()
        .filter { it.badgeType == BadgeType.STREAM && it.classId == classesRepository.selectedClass.value.data.id }.asLiveData()

    /** Tells the list that the filter changed, so a failed load is tried again. */
    val streamsAdapterFilterChangeSignal: LiveData<StreamListType> = selectedListType

    val firstVisibleItemPosition = MutableLiveData(0)

    val streamsDataSourceFactory = StreamsDataSourceFactory(streamsRepository, listTypes[selectedListFilterIndex], dispatchers.io.asExecutor())

    val streams: LiveData<PagedList<StreamUI>> = LivePagedListBuilder(
        streamsDataSourceFactory,
        // Pages are numbered, so the first load is one page like the others.
        PagedList.Config.Builder().setPageSize(PAGE_SIZE).setInitialLoadSizeHint(PAGE_SIZE).build()
    ).build()

    val refreshHandler = SwipeRefreshLayout.OnRefreshListener { streamsDataSourceFactory.invalidate() }

    /** A new class selection; the list is loaded again for it. */
    val streamsEvent: LiveData<DataState<Unit>> = classesRepository.selectedClass.drop(1).map { DataState(Unit) }.asLiveData()

    private val _translationSuccess = MutableSharedFlow<Resource<StreamUI>>(extraBufferCapacity = 1)

    /** Each translation as it goes: Loading, then Success or Error, all carrying the post. */
    val translationSuccess: SharedFlow<Resource<StreamUI>> = _translationSuccess

    val hasSentPermissionRequest: StateFlow<Boolean> = snsPreferencesHelper.hasSentPermissionRequest

    /** Translated posts by id; the list shows these instead of the originals. */
    val translatedPosts = mutableMapOf<String, StreamUI>()

    fun retry() = streamsDataSourceFactory.retry()

    /** Translates [post] into the device's language. */
    fun translate(post: StreamUI) {
        viewModelScope.launch {
            _translationSuccess.emit(Resource.Loading(post))
            val result = withContext(dispatchers.io) { streamsRepository.translate(post, Locale.getDefault().language) }
            if (result is Resource.Success) result.data?.let { translatedPosts[it.id] = it }
            _translationSuccess.emit(result)
        }
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
