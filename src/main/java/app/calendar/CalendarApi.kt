/*
 * Declares a Retrofit suspend GET that fetches one year of a section's calendar, with the filters
 * sent as one query string.
 */
package app.calendar

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CalendarApi {

    @GET("v2/s/{section_id}/calendar")
    suspend fun fetchCalendar(
        @Path("section_id") sectionId: Long,
        @Query("filter") filters: String,
        @Query("year") year: Int
    ): Response<CalendarDatesResponse>

}
