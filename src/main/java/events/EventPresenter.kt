package events

import app.common.Resource
import eventsdata.EventDataSource
import eventsmapping.EventMapper

/** The events of a section, of one filter or of all, mapped for the list. */
class EventPresenter(private val dataSource: EventDataSource, private val mapper: EventMapper) {
    suspend fun getEvents(sectionId: Long, filterId: Long?): Resource<List<Event>> =
        when (val result = dataSource.getEvents(sectionId, filterId)) {
            is Resource.Success -> Resource.Success(result.data?.events.orEmpty().map(mapper::map))
            is Resource.Error -> Resource.Error(error = result.error, code = result.code)
            else -> Resource.Error()
        }

    fun toEventItem(event: Event) = mapper.toEventItem(event)

    fun toCalendarEvent(event: Event) = mapper.toCalendarEvent(event)
}
