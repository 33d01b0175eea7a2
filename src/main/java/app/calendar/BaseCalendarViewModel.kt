package app.calendar

import androidx.lifecycle.MutableLiveData
import app.coreui.NavigationViewModel

/**
 * The state a CalendarView shows: the loaded months, the title of the selected one, the month it
 * jumps to, and the events
 * marked on the days. Subclasses load the months and events.
 */
abstract class BaseCalendarViewModel : NavigationViewModel() {
    val months = MutableLiveData<List<CalendarMonth>>()

    val selectedTitle = MutableLiveData<String>()

    /** The page the calendar's pager jumps to (ScreenObserver(4)): the selected month's. */
    val selectedMonth = MutableLiveData<Int>()

    val events = MutableLiveData<List<Any>>()

    val lowestYear = MutableLiveData<Int>()

    val highestYear = MutableLiveData<Int>()

    abstract fun applyFilters(year: Int, filters: List<Any>)

    /**
     * Adds the months before [month] (0-based) to [months].
     */
    abstract suspend fun loadEarlierMonths(month: Int)

    /**
     * Adds the months after [month] (0-based; 12 is January of the next year) to [months].
     */
    abstract suspend fun loadLaterMonths(month: Int)
}
