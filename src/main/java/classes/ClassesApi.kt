package classes

import app.classes.ClassItem
import retrofit2.Response
import retrofit2.http.GET

/**
 * Returns the raw Retrofit Response, so callers can check the HTTP status before reading the body.
 */
interface ClassesApi {

    @GET("v1/classes")
    suspend fun getClasses(): Response<List<ClassItem>>

}
