package timetable

/** The schedule of the calendar API. */
class Schedule(val calendarApi: Any?)
