package classinfo

import classdata.ClassModel
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/** Retrofit API; its calls join with the screens that make them. */
interface ClassInfoApi {

    /** The class's info text and teachers. */
    @GET("v1/classes/{id}/info")
    suspend fun getClassInfo(@Path("id") classId: String): Response<ClassModel>
}
