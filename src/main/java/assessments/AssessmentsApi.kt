package assessments

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** An assessment of the classwork, and handing in its answers (the answer is the graded assessment). */
interface AssessmentsApi {
    @GET("v1/assessments/{assessment_id}")
    suspend fun getAssessment(@Path("assessment_id") assessmentId: String): Response<AssessmentDTO>

    @POST("v1/assessments/{assessment_id}/answers")
    suspend fun submitAnswers(@Path("assessment_id") assessmentId: String, @Body body: AnswersBody): Response<AssessmentDTO>
}
