package pages

import retrofit2.Response
import retrofit2.http.GET

interface PagesApi {

    /**
     * A relative path; [school_id] and [section_id] are literal text, not Retrofit placeholders.
     */
    @GET("v1/o/[school_id]/s/[section_id]/pages.json")
    suspend fun fetchPages(): Response<PagesResponse>
}
