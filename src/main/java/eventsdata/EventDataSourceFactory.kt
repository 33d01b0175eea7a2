/*
 * Fetches a section's events, optionally narrowed by a filter, as a Resource; each factory get()
 * builds a new source.
 */
package eventsdata

import app.common.Resource
import eventsapi.EventApiWrapper
import eventsapi.EventsResponse
import javax.inject.Provider
import q3.getResource

/** The events of a section as the backend answers them. */
class EventDataSource(private val api: EventApiWrapper) {
    /**
     * A null filterId is passed to the api unchanged.
     */
    suspend fun getEvents(sectionId: Long, filterId: Long?): Resource<EventsResponse> =
        getResource { api.getEvents(sectionId, filterId) }
}

class EventDataSourceFactory(private val api: Provider<EventApiWrapper>) : Provider<EventDataSource> {
    override fun get() = EventDataSource(api.get())
}
