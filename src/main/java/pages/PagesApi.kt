package pages

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface PagesApi {

    /**
     * A relative path: the pages of the school [schoolId]'s section [sectionId].
     */
    @GET("v1/o/{school_id}/s/{section_id}/pages.json")
    suspend fun fetchPages(@Path("school_id") schoolId: Long, @Path("section_id") sectionId: Long): Response<PagesResponse>
}
