package assignments

import app.assignment.model.AssignmentDto
import app.submission.model.SubmissionHistories
import app.submitassignment.data.SubmissionRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The assignments API. Each call returns the raw Retrofit Response, so callers can check the HTTP
 * status before reading the body.
 */
interface SubmitAssignmentApi {

    @GET("v1/assignments/{assignment_id}")
    suspend fun getAssignment(@Path("assignment_id") assignmentId: String): Response<AssignmentDto>

    @POST("v1/submissions/{submission_id}/turn_in")
    suspend fun submitAssignment(
        @Path("submission_id") submissionId: String,
        @Body body: SubmissionRequest
    ): Response<Unit>

    @GET("v1/submissions/{submission_id}/histories")
    suspend fun getSubmissionHistories(
        @Path("submission_id") submissionId: String
    ): Response<SubmissionHistories>

}
