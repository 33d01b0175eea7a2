package app.utils

import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale

/** Points with the locale's grouping, e.g. 1200 as "1,200". */
fun Int.formatPoints(): String = NumberFormat.getIntegerInstance().format(this)

/** Reformats a time of day sent as "HH:mm:ss" with [pattern]. */
fun formatDate(time: String, pattern: String): String =
    SimpleDateFormat(pattern, Locale.getDefault()).format(SimpleDateFormat("HH:mm:ss", Locale.US).parse(time)!!)

/** The date and time patterns the app shows. */
class DateTimeFormats private constructor() {
    fun timePattern(): String = "hh:mm a"

    companion object {
        private val instance = DateTimeFormats()

        fun getInstance(): DateTimeFormats = instance
    }
}
