/*
 * One event held as flat text fields; every property has a default, so Event() builds an empty
 * placeholder with zero ids.
 */
package events

data class Event(
    val id: Long = 0,
    val title: String = "",
    val venue: String = "",
    val description: String = "",
    val all_day: Boolean = false,
    val formatted_start: String = "",
    val formatted_end: String = "",
    val latitude: String = "",
    val longitude: String = "",
    val expanded: Boolean = false,
    val startDate: String = "",
    val endDate: String = "",
    val parsedTime: String = "",
    val customSectionId: Long = 0,
)
