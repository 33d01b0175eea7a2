/*
 * Builds the events screen's view model; each get() asks all three providers again and returns a
 * new EventsViewModel, typed only as ViewModel.
 */
package features

import androidx.lifecycle.ViewModel
import events.EventPresenter
import eventsui.EventsViewModel
import app.di.Feed
import javax.inject.Provider
import timetable.Schedule

/** The events screen's view model. */
class EventsViewModel_Factory(
    private val schedule: Provider<Schedule>,
    private val feed: Provider<Feed>,
    private val presenter: Provider<EventPresenter>
) : Provider<ViewModel> {
    override fun get(): ViewModel = EventsViewModel(schedule.get(), feed.get(), presenter.get())
}
