/*
 * One day cell of the calendar, keyed by its yearMonthDay string.
 */
package app.calendar

data class CalendarDay(val yearMonthDay: String = "", val text: String = "")
