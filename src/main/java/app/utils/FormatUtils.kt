package app.utils

import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale

/** Points with the locale's grouping, e.g. 1200 as "1,200". */
fun Int.formatPoints(): String = NumberFormat.getIntegerInstance().format(this)

/** A server timestamp formatted with [pattern]; an unreadable timestamp gives "". */
fun formatDate(time: String, pattern: String): String =
    time.toDate()?.let { SimpleDateFormat(pattern, Locale.getDefault()).format(it) } ?: ""

/** The date and time patterns the app shows. */
class DateTimeFormats private constructor() {
    fun timePattern(): String = "hh:mm a"

    companion object {
        private val instance = DateTimeFormats()

        fun getInstance(): DateTimeFormats = instance
    }
}

/** The day and time of a server timestamp, as "Mar 5, 2024 3:05 PM"; an unreadable one gives "". */
fun dateTimeFormat(timestamp: String?): String = "${timestamp.formatDate()} ${timestamp.formatTime()}".trim()
