package assignments

import app.assignment.model.AssignmentDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The assignments API. Each call returns the raw Retrofit Response, so callers can check the HTTP
 * status before reading the body.
 */
interface SubmitAssignmentApi {

    @GET("v1/assignments/{assignment_id}")
    suspend fun getAssignment(@Path("assignment_id") assignmentId: String): Response<AssignmentDto>

}
