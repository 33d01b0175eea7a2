package com.branelor.media.athletics.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.athletics.AthleticsLink
import app.coreui.NavigationViewModel
import app.organization.OrganizationRepository
import menu.FeedItem
import scoresusecase.ScoresSchedulesUseCase
import app.athletics.AthleticEvent

/**
 * The athletics section: the section's teams as filters, the ones selected, the events of those
 * teams page by page, the link an event opens and whether the calendar shows.
 */
class AthleticsViewModel(
    val dataSource: ScoresSchedulesUseCase,
    organizationRepository: OrganizationRepository
) : NavigationViewModel() {
    /** The section's filters (SharedScreenObserver kind 10 sets them); they are the teams the sheet offers. */
    val filters = MutableLiveData<List<FeedItem>>()
    val teams: LiveData<List<FeedItem>> get() = filters
    val selectedTeams = MutableLiveData<List<FeedItem>>()
    var teamIds: List<Long> = emptyList()

    /** The link an event opens (LiveDataObserver kind 7). */
    val link = MutableLiveData<AthleticsLink>()

    /** The event to add to the device's calendar (ObserverDispatch kind 9). */
    val calendarEvent = MutableLiveData<AthleticEvent>()

    /** First: the calendar shows; second: the change is animated (LiveDataObserver2 kind 6). */
    val calendarState = MutableLiveData(Pair(false, false))

    init {
        dataSource.sectionId = organizationRepository.selectedSection.value?.id ?: 0L
    }

    /** Pages of 20 events. */
    val events: LiveData<PagedList<Any>> = LivePagedListBuilder(
        dataSource,
        PagedList.Config.Builder().setPageSize(20).setInitialLoadSizeHint(20).setEnablePlaceholders(false).build()
    ).build()

    fun updateSelection(selection: List<FeedItem>) {
        selectedTeams.value = selection
    }

    /** An event without a link opens nothing. */
    fun openLink(event: AthleticEvent) {
        event.linkUrl?.let { link.value = AthleticsLink(it, event.linkTitle) }
    }

    fun addToCalendar(event: AthleticEvent) {
        calendarEvent.value = event
    }

    fun toggleCalendar() {
        calendarState.value = Pair(!calendarState.value!!.first, true)
    }
}
