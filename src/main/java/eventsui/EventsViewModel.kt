package eventsui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.calendar.CalendarApi
import app.calendar.BaseCalendarViewModel
import app.calendar.CalendarDay
import app.calendar.CalendarMonth
import app.common.Resource
import app.organization.model.SectionType
import event.EventItem
import events.CalendarEvent
import events.Event
import events.EventPresenter
import app.di.Feed
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import menu.FeedItem
import q3.getResource
import sections.ClassInfo
import timetable.Schedule

/**
 * The events of the selected events section, of the filter chosen among the section's, and the
 * calendar of the years loaded so far: its months, the days that have events and the selected
 * month's title.
 */
class EventsViewModel(schedule: Schedule, feed: Feed, private val presenter: EventPresenter) : BaseCalendarViewModel() {
    private val calendarApi = schedule.calendarApi as CalendarApi
    private var sectionId = 0L
    private val calendarLoads = Mutex()

    // The months and marked days loaded so far, read and written only under calendarLoads; the
    // LiveData get them posted.
    private var loadedMonths = listOf<CalendarMonth>()
    private var markedDays = listOf<String>()

    val filters = MutableLiveData<List<FeedItem>>()
    val selectedFilter = MutableLiveData<FeedItem?>()

    /** The answer of the latest events load; SendingState while it runs. */
    val eventsState = MutableLiveData<Resource<List<Event>>>()

    /** The event to show first when the list arrives (none: the top). */
    val selectedEvent: LiveData<EventSelection?> = MutableLiveData()

    /** The event to share, and the event to add to the device's calendar. */
    val sharedEvent = MutableLiveData<EventItem>()
    val calendarEvent = MutableLiveData<CalendarEvent>()

    fun share(event: Event) {
        sharedEvent.value = presenter.toEventItem(event)
    }

    fun addToCalendar(event: Event) {
        calendarEvent.value = presenter.toCalendarEvent(event)
    }

    /** Whether the calendar shows, and whether its change is animated. */
    val calendarVisibility = MutableLiveData(Pair(false, false))
    val calendarState: LiveData<Pair<Boolean, Boolean>> = calendarVisibility

    /** An events section loads its events and the calendar of this year; other sections are ignored. */
    fun selectSection(section: ClassInfo) {
        if (section.type != SectionType.EVENTS) return
        sectionId = section.id
        filters.value = section.filters
        loadEvents()
        viewModelScope.launch { calendarLoads.withLock { addYear(LocalDate.now().year) } }
    }

    /** A null or unknown id clears the filter. */
    fun selectFilter(id: Long?) {
        selectedFilter.value = filters.value?.firstOrNull { it.id == id }
        loadEvents()
    }

    fun clearFilter() = selectFilter(null)

    private fun loadEvents() {
        eventsState.value = Resource.SendingState()
        viewModelScope.launch { eventsState.value = presenter.getEvents(sectionId, selectedFilter.value?.id) }
    }

    /** Loads the calendar of [year] again for [filters]' ids. */
    override fun applyFilters(year: Int, filters: List<Any>) {
        viewModelScope.launch { calendarLoads.withLock { addYear(year, filters.joinToString(",")) } }
    }

    override suspend fun loadEarlierMonths(month: Int) = calendarLoads.withLock { addYear(loadedMonths.first().yearMonth.take(4).toInt() - 1) }

    override suspend fun loadLaterMonths(month: Int) = calendarLoads.withLock { addYear(loadedMonths.last().yearMonth.take(4).toInt() + 1) }

    /**
     * Puts the twelve months of [year] in order among the loaded ones (replacing them if loaded)
     * and marks its days that have events. A failed load adds nothing.
     */
    private suspend fun addYear(year: Int, filter: String = "") {
        val answer = getResource { calendarApi.fetchCalendar(sectionId, filter, year) }
        if (answer !is Resource.Success) return
        val dates = answer.data?.datesMap?.dates.orEmpty().filterValues { it > 0 }.keys
        val yearMonths = (1..12).map { month -> monthOf(YearMonth.of(year, month)) }
        val all = (loadedMonths.filterNot { it.yearMonth.startsWith("$year-") } + yearMonths).sortedBy { it.yearMonth }
        // The calendar first shows this month, or the first one loaded.
        if (loadedMonths.isEmpty()) selectedTitle.postValue((all.firstOrNull { it.yearMonth == YearMonth.now().toString() } ?: all.first()).title)
        loadedMonths = all
        markedDays = markedDays.filterNot { it.startsWith("$year-") } + dates
        months.postValue(all)
        events.postValue(markedDays)
        lowestYear.postValue(all.first().yearMonth.take(4).toInt())
        highestYear.postValue(all.last().yearMonth.take(4).toInt())
    }

    /** The month's days, after blank days up to its first week day (weeks start on Sunday). */
    private fun monthOf(month: YearMonth): CalendarMonth {
        val blanks = month.atDay(1).dayOfWeek.value % 7
        val days = (0 until blanks).map { CalendarDay("$month-blank-$it", "") } +
            (1..month.lengthOfMonth()).map { CalendarDay(month.atDay(it).toString(), it.toString()) }
        return CalendarMonth(month.toString(), month.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault())), days)
    }
}

/** The event a list scrolls to. */
class EventSelection(val eventId: Long?)
