package eventsapi

import com.google.gson.annotations.SerializedName
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The events of a section, of one filter or of all. */
interface EventApiWrapper {

    @GET("v2/s/{section_id}/events.json")
    suspend fun getEvents(
        @Path("section_id") sectionId: Long,
        @Query("filter_id") filterId: Long?
    ): Response<EventsResponse>
}

data class EventsResponse(@SerializedName("events") val events: List<EventResponse>? = null)

/** An event as the backend sends it; its texts are formatted by the server. */
data class EventResponse(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("title") val title: String? = null,
    @SerializedName("location") val location: String? = null,
    @SerializedName("notes") val notes: String? = null,
    @SerializedName("all_day") val allDay: Boolean = false,
    @SerializedName("start_text") val startText: String? = null,
    @SerializedName("end_text") val endText: String? = null,
    @SerializedName("time_text") val timeText: String? = null,
    @SerializedName("start_date") val startDate: String? = null,
    @SerializedName("end_date") val endDate: String? = null
)
