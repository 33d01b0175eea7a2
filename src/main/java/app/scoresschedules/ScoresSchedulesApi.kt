/*
 * Declares the Retrofit call for a page of an athletics section's events and the Gson shapes of
 * its response.
 */
package app.scoresschedules

import com.google.gson.annotations.SerializedName
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The athletics section's events, page by page; teamIds ("1,2") narrows them to those teams, null to none. */
interface ScoresSchedulesApi {
    /**
     * The section id fills the path, and Retrofit leaves a null team_ids out of the query.
     */
    @GET("v2/s/{section_id}/athletics.json")
    suspend fun getEvents(
        @Path("section_id") sectionId: Long,
        @Query("team_ids") teamIds: String?,
        @Query("page_no") page: Int,
        @Query("page_size") pageSize: Int
    ): Response<ScoresSchedulesPage>
}

/**
 * A response without an events key leaves events null, which the repository turns into an empty
 * list.
 */
class ScoresSchedulesPage(@SerializedName("events") val events: List<AthleticEventResponse>? = null)

/**
 * Every parameter has a default, so Kotlin gives this class a no-argument constructor and Gson
 * leaves absent fields at these values.
 */
class AthleticEventResponse(
    @SerializedName("id") val id: Long = 0L,
    @SerializedName("title") val title: String? = null,
    @SerializedName("is_versus") val isVersus: Boolean = false,
    @SerializedName("team_name") val teamName: String? = null,
    @SerializedName("opponent_name") val opponentName: String? = null,
    @SerializedName("location") val location: String? = null,
    @SerializedName("start_date_time") val startDateTime: String? = null,
    @SerializedName("link_url") val linkUrl: String? = null,
    @SerializedName("link_title") val linkTitle: String? = null
)
