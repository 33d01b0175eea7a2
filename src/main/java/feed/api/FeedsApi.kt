/*
 * Declares a Retrofit suspend endpoint that fetches a section's combined feeds; Retrofit leaves
 * out null filter, page or page-size queries, but always sends maxImages.
 */
package feed.api

import retrofit2.Response
import feed.model.CombinedFeeds
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

internal interface FeedsApi {
    @GET("v2/s/{section_id}/combined_feeds.json")
    suspend fun fetchCombinedFeeds(
        @Path("section_id") sectionId: Long,
        @Query("filter_id") filterId: Long?,
        @Query("page_no") page: Int?,
        @Query("page_size") pageSize: Int?,
        @Query("max_images") maxImages: Int
    ): Response<CombinedFeeds>
}
