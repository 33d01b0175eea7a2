/*
 * Declares the Retrofit endpoints of the auth service, one suspend method per HTTP call, each
 * returning the raw Response so callers can inspect status and body. Values marked with Path are
 * put into the URL template, Body values are serialized as the request body, and the single Header
 * value is sent as written.
 */
package app.auth

import com.branelor.auth.provider.repository.models.AuthTokenDTO
import com.branelor.auth.provider.repository.models.LoginUserDTO
import com.branelor.auth.provider.repository.models.MobileSettingsDTO
import com.branelor.auth.provider.repository.models.RecordDeviceBody
import com.branelor.auth.provider.repository.models.RefreshTokenDTO
import com.branelor.auth.provider.repository.models.SubscriptionDTO
import com.branelor.auth.provider.repository.models.TermsOfUseDTO
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface AuthApi {

    /**
     * Same path as refreshToken; the server tells the two calls apart only by the body type.
     */
    @POST("oauth/token")
    suspend fun login(
        @Body body: LoginUserDTO
    ): Response<AuthTokenDTO?>

    @POST("oauth/token")
    suspend fun refreshToken(
        @Body body: RefreshTokenDTO
    ): Response<AuthTokenDTO?>

    /**
     * JvmSuppressWildcards keeps the parameter type as List<Part>, which Retrofit needs to accept
     * it as multipart parts.
     */
    @Multipart
    @POST("users/password")
    suspend fun resetPassword(
        @Part resetPasswordParts: List<@JvmSuppressWildcards MultipartBody.Part>
    ): Response<ResponseBody>

    @GET("api/v1/clients/{clientId}/subscriptions")
    suspend fun getSubscriptions(@Path("clientId") clientId: Int?): Response<SubscriptionDTO?>?

    @POST("api/v1/users/{user_id}/record_device")
    suspend fun recordDevice(
        @Path("user_id") userId: String,
        @Body body: RecordDeviceBody
    ): Response<Any>

    /**
     * The header is sent verbatim, so the caller must add the scheme itself, as
     * MobileSettingsFetcher does with "Bearer ".
     */
    @GET("api/v1/clients/{clientId}/mobile_settings")
    suspend fun getMobileSettings(
        @Header("Authorization") token: String?,
        @Path("clientId") clientId: Int?
    ): Response<MobileSettingsDTO?>?

    @GET("api/v1/terms_of_use")
    suspend fun getTermsOfUse(): Response<TermsOfUseDTO?>?

    @POST("api/v1/users/{user_id}/accept_terms_of_use")
    suspend fun acceptTermsOfUse(@Path("user_id") userId: String): Response<Any>

    /**
     * Both the user id and the device token id become URL path segments.
     */
    @DELETE("api/v1/users/{user_id}/device_tokens/{token_id}")
    suspend fun deleteDeviceToken(
        @Path("user_id") userId: String,
        @Path("token_id") token: String
    ): Response<Any>

}
