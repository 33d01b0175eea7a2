package eventsmapping

import event.EventItem
import events.CalendarEvent
import events.Event
import eventsapi.EventResponse
import javax.inject.Provider

/** Maps the backend's events to the events list's; missing texts are empty. */
class EventMapper {
    fun map(response: EventResponse) = Event(
        id = response.id,
        title = response.title.orEmpty(),
        venue = response.location.orEmpty(),
        description = response.notes.orEmpty(),
        all_day = response.allDay,
        formatted_start = response.startText.orEmpty(),
        formatted_end = response.endText.orEmpty(),
        startDate = response.startDate.orEmpty(),
        endDate = response.endDate.orEmpty(),
        parsedTime = response.timeText.orEmpty()
    )

    /** The event as it is shared. */
    fun toEventItem(event: Event) = EventItem(
        event.title, event.formatted_start, event.formatted_end, event.parsedTime, event.venue, event.description, event.all_day
    )

    /** The event as the device's calendar takes it. */
    fun toCalendarEvent(event: Event) =
        CalendarEvent(event.title, event.venue, event.description, event.all_day, event.startDate, event.endDate)
}

class EventMapper_Factory : Provider<EventMapper> {
    override fun get() = EventMapper()

    object InstanceHolder {
        @JvmField
        val INSTANCE = EventMapper_Factory()
    }
}
