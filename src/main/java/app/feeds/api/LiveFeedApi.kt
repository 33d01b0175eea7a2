package app.feeds.api

import app.ui.live.LiveFeed
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * sectionId fills the {section_id} placeholder. Retrofit drops a null filterId, so filter_id is then
 * left out of the query entirely.
 */
interface LiveFeedApi {
    @GET("v2/s/{section_id}/live_feeds.json")
    suspend fun fetchLiveFeeds(
        @Path("section_id") sectionId: Long,
        @Query("filter_id") filterId: Long?,
        @Query("page_no") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("max_images") maxImages: Int
    ): Response<LiveFeed>
}
