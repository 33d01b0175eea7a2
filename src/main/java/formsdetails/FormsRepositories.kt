/*
 * Two thin repositories over FormsApi: one fetches a form's elements and maps them to questions,
 * the other maps an answer map to a request body and posts it.
 */
package formsdetails

import app.common.Resource
import com.branelor.media.forms_v2.details.models.QuestionUI
import com.branelor.media.forms_v2.provider.repository.models.SubmitFormResponse
import forms.FormsApi
import formsmapping.FormMapper
import formsmapping.FormSubmissionMapper
import q3.getResource

/** A form's questions, read from its elements. */
class FormElementsRepository(private val api: FormsApi, private val mapper: FormMapper) {
    /**
     * No data, or no elements, gives an empty list instead of an error.
     */
    suspend fun questions(formId: String): List<QuestionUI> =
        getResource { api.getFormElements(formId) }.data?.get()?.let { mapper.map(it) }.orEmpty()
}

/** Posts a form's answers. */
class FormSubmissionRepository(private val api: FormsApi, private val mapper: FormSubmissionMapper) {
    suspend fun submit(formId: String, answers: Map<String, String>): Resource<SubmitFormResponse> =
        getResource { api.submitForm(formId, mapper.map(answers)) }
}
