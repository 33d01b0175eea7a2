/*
 * Gson model for the nullable dates object, a map from string keys to integers.
 */
package app.calendar

import com.google.gson.annotations.SerializedName

data class CalendarDatesMap(
    @SerializedName("dates") val dates: Map<String, Int>?
)
