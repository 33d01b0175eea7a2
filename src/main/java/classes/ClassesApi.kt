package classes

import app.classes.ClassItem
import retrofit2.Response
import app.classes.Ward
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Returns the raw Retrofit Response, so callers can check the HTTP status before reading the body.
 */
interface ClassesApi {

    /** The user's classes, or with [wardId] those of that ward. */
    @GET("v1/classes")
    suspend fun getClasses(@Query("ward_id") wardId: String? = null): Response<List<ClassItem>>

    /** The students a guardian follows; empty for any other user. */
    @GET("v1/wards")
    suspend fun getWards(): Response<List<Ward>>

}
