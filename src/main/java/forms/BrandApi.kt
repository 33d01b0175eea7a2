/*
 * Retrofit call for a public brand by id; callers check the Response for HTTP success.
 */
package forms

import com.branelor.media.forms_v2.provider.repository.models.BrandResponseDTO
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface BrandApi {

    @GET("/api/v1/public/brands/{brandId}")
    suspend fun fetchBrand(@Path("brandId") brandId: String): Response<BrandResponseDTO>
}
