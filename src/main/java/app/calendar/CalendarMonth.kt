/*
 * One calendar month, made of its key, its display title and its days.
 */
package app.calendar

data class CalendarMonth(
    val yearMonth: String,
    val title: String,
    val days: List<CalendarDay>
)
