package rooms

import app.rooms.RoomsInfo
import retrofit2.Response
import retrofit2.http.GET

/**
 * Each call returns the raw Retrofit Response, so callers can check the HTTP status before reading
 * the body.
 */
interface RoomsInfoApi {

    @GET("v1/rooms/info")
    suspend fun getRoomsInfo(): Response<RoomsInfo>

    /**
     * The rooms account the user holds as a guardian, which differs from their own.
     */
    @GET("v1/rooms/guardian/info")
    suspend fun getGuardianRoomsInfo(): Response<RoomsInfo>

}
