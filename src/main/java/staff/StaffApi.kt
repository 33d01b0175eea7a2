package staff

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit drops a null filterId or query, so they are then left out of the query entirely.
 */
interface StaffApi {
    @GET("v2/s/{section_id}/staff.json")
    suspend fun fetchStaff(
        @Path("section_id") sectionId: Long,
        @Query("filter_id") filterId: Long?,
        @Query("query") query: String?
    ): Response<StaffList>
}
