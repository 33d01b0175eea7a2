package eventsfilter

import com.branelor.media.events.ui.EventsFragment

/** The events filter sheet's clear (ResultHandler's menu): the events show unfiltered. */
class FilterClearedHandler(private val fragment: EventsFragment) : () -> Unit {
    override fun invoke() = fragment.eventsViewModel.clearFilter()
}
