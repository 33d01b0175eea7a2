package com.branelor.app.home.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.Resource
import app.common.SharedPreferencesManager
import app.coreui.NavigationViewModel
import app.organization.OrganizationRepository
import event.EventItem
import feed.api.FeedsApi
import feed.model.CombinedFeeds
import feed.model.DiningItem
import feedmodel.CombinedFeedUiItem
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import sections.NetworkStatus

/**
 * The home screen: the first page of the selected section's combined feed (banner, feed items,
 * events, dining), the notification prompt's flags and the refresh state.
 */
class HomeViewModel internal constructor(
    private val feedsApi: FeedsApi,
    private val organizationRepository: OrganizationRepository,
    val preferencesRepository: SharedPreferencesManager,
    val userListDao: UserListDao
) : NavigationViewModel() {

    val selectedTab = MutableLiveData<Int>()

    val isRefreshing = MutableLiveData(false)

    /**
     * SendingState while loading, then Success with the feed. SharedScreenObserver reads the data of every other
     * state as non-null, so a failure carries an empty feed.
     */
    val resource = MutableLiveData<Resource<CombinedFeeds>>()

    val combinedFeed = MutableLiveData<List<CombinedFeedUiItem>?>()

    val events = MutableLiveData<List<EventItem>?>()

    val isEventsEnabled = MutableLiveData<Boolean?>()

    /** Posted from SharedScreenObserver: the first item of the dining menu. */
    val diningItem = MutableLiveData<DiningItem>()

    /** The school's sections; SharedScreenObserver enables the events block when one is of the events type. */
    val networkStatus = MutableLiveData<NetworkStatus?>()

    private val permissionChannel = Channel<Boolean>(Channel.CONFLATED)

    fun getPermissionChannel(): Flow<Boolean> = permissionChannel.receiveAsFlow()

    init {
        refresh()
    }

    fun refresh() {
        isRefreshing.value = true
        resource.value = Resource.SendingState()
        viewModelScope.launch {
            val sectionId = organizationRepository.selectedSection.value?.id ?: 0L
            resource.value = try {
                val response = feedsApi.fetchCombinedFeeds(sectionId, null, 1, PAGE_SIZE, MAX_IMAGES)
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    Resource.Success(body)
                } else {
                    Resource.Error(CombinedFeeds(), response.message(), response.code())
                }
            } catch (e: Exception) {
                Resource.Error(CombinedFeeds(), e)
            }
            isRefreshing.value = false
        }
    }

    companion object {
        const val PAGE_SIZE = 20
        const val MAX_IMAGES = 4
    }
}
