package events

import eventsdata.EventDataSource
import eventsmapping.EventMapper
import javax.inject.Provider

/** The events presenter over [dataSource] and [mapper]; [kind] 0 is the only one. */
class EventPresenterFactory(
    private val dataSource: Provider<EventDataSource>,
    private val mapper: Provider<EventMapper>,
    private val kind: Int
) : Provider<EventPresenter> {
    override fun get() = EventPresenter(dataSource.get(), mapper.get())
}
