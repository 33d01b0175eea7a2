package event

import com.google.gson.annotations.SerializedName

/** An event as the lists show and share it: its texts are formatted by the server. */
class EventItem(
    @SerializedName("title") val title: String = "",
    @SerializedName("start_text") val startText: String = "",
    @SerializedName("end_text") val endText: String = "",
    @SerializedName("time_text") val timeText: String = "",
    @SerializedName("location") val location: String = "",
    @SerializedName("notes") val notes: String = "",
    @SerializedName("all_day") val isAllDay: Boolean = false,
    @SerializedName("organizer") val organizer: String = ""
)
