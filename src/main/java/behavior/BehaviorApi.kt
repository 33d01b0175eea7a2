/*
 * Declares Retrofit endpoints for reading behavior data in a class: the incentives for the whole
 * class, and notes, incentives and an overview for one student. Each call is a suspend function
 * that returns a Retrofit Response, so callers must check the status and body themselves.
 */
package behavior

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import behaviormodel.BehaviorIncentives
import behaviormodel.BehaviorNotes
import behaviormodel.StudentIncentives
import behaviormodel.StudentOverviewResponse

interface BehaviorApi {

    /**
     * Both path values go into the URL, so classId "c1" and studentUserId "s1" give
     * v1/classes/c1/behaviors/s1/notes.
     */
    @GET("v1/classes/{classId}/behaviors/{studentUserId}/notes")
    suspend fun getBehaviorNotes(
        @Path("classId") classId: String,
        @Path("studentUserId") studentUserId: String
    ): Response<BehaviorNotes>

    @GET("v1/classes/{classId}/behaviors/incentives")
    suspend fun getBehaviorIncentives(
        @Path("classId") classId: String
    ): Response<BehaviorIncentives>

    @GET("v1/classes/{classId}/behaviors/{studentUserId}/incentives")
    suspend fun getStudentIncentives(
        @Path("classId") classId: String,
        @Path("studentUserId") studentUserId: String
    ): Response<StudentIncentives>

    @GET("v1/classes/{classId}/behaviors/{studentUserId}/overview")
    suspend fun getStudentOverview(
        @Path("classId") classId: String,
        @Path("studentUserId") studentUserId: String
    ): Response<StudentOverviewResponse>

}
