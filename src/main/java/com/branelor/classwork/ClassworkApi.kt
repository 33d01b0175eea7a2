/*
 * Retrofit endpoint fetching one class's classwork list, with the class id in the path.
 */
package com.branelor.classwork

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/** The classwork of a class. */
interface ClassworkApi {
    @GET("v1/classes/{class_id}/classwork")
    suspend fun getClasswork(@Path("class_id") classId: String): Response<List<ClassworkItem>>
}
