package app.utils

import android.text.format.DateUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private val serverFormats = listOf("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd")

/** Reads a server timestamp (ISO 8601); null when it is missing or not a date. */
fun String?.toDate(): Date? = this?.let { text ->
    serverFormats.firstNotNullOfOrNull { pattern ->
        try {
            SimpleDateFormat(pattern, Locale.US).parse(text)
        } catch (e: ParseException) {
            null
        }
    }
}

/**
 * The day of a server timestamp, as "Mar 5, 2024"; with [showRelativeDate], today and yesterday
 * are named instead. An unreadable timestamp gives "".
 */
fun String?.formatDate(showRelativeDate: Boolean = false): String {
    val date = toDate() ?: return ""
    if (showRelativeDate && (DateUtils.isToday(date.time) || DateUtils.isToday(date.time + DateUtils.DAY_IN_MILLIS))) {
        return DateUtils.getRelativeTimeSpanString(date.time, System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS).toString()
    }
    return SimpleDateFormat("MMM d, yyyy", Locale.getDefault()).format(date)
}

/** The time of a server timestamp, as "3:05 PM"; an unreadable timestamp gives "". */
fun String?.formatTime(): String =
    toDate()?.let { SimpleDateFormat("h:mm a", Locale.getDefault()).format(it) } ?: ""
