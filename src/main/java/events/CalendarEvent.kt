package events

/** An event to add to the device calendar; start and end as "yyyy-MM-dd HH:mm:ss". */
class CalendarEvent(
    val title: String,
    val location: String,
    val description: String,
    val allDay: Boolean,
    val startDate: String,
    val endDate: String
)
