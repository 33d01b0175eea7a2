/*
 * Gson response whose calendars key is parsed into the nullable dates wrapper.
 */
package app.calendar

import com.google.gson.annotations.SerializedName

data class CalendarDatesResponse(
    @SerializedName("calendars") val datesMap: CalendarDatesMap?
)
