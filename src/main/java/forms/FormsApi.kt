/*
 * Retrofit endpoints for school forms: list the forms visible in the mobile app, load one form's
 * elements, and post a filled-in response. The list and element calls return JSON:API documents,
 * so any included resources arrive alongside the primary data.
 */
package forms

import com.branelor.media.forms_v2.provider.repository.models.FormElementDTO
import com.branelor.media.forms_v2.provider.repository.models.FormsResponseDTO
import com.branelor.media.forms_v2.provider.repository.models.SubmitFormBody
import com.branelor.media.forms_v2.provider.repository.models.SubmitFormResponse
import com.github.jasminb.jsonapi.JSONAPIDocument
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface FormsApi {
    /**
     * The forms of the school [schoolId]; a null page drops page[number].
     */
    @GET("/api/v1/forms?scope=visible_on_school_mobile_app")
    suspend fun getForms(
        @Query("secondary_organization_id") schoolId: Long,
        @Query("page[number]") page: Int?,
        @Query("query") searchText: String,
        @Query("include") include: String,
    ): Response<JSONAPIDocument<List<FormsResponseDTO>>>

    /**
     * element_choices is always included, so each element's choices come in the same document.
     */
    @GET("/api/v1/forms/{formId}/elements?include=element_choices")
    suspend fun getFormElements(
        @Path("formId") formId: String,
    ): Response<JSONAPIDocument<List<FormElementDTO>>>

    /**
     * HTTP error codes come back as an unsuccessful Response rather than an exception.
     */
    @POST("/api/v1/forms/{formId}/responses")
    suspend fun submitForm(
        @Path("formId") formId: String,
        @Body body: SubmitFormBody,
    ): Response<SubmitFormResponse>
}
