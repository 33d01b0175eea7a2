package eventsfilter

import com.branelor.media.events.ui.EventsFragment

/** The events filter sheet's pick (ResultHandler's menu): the chosen filter's id goes to the events. */
class FilterSelectedHandler(private val fragment: EventsFragment) : (Long) -> Unit {
    override fun invoke(id: Long) = fragment.eventsViewModel.selectFilter(id)
}
