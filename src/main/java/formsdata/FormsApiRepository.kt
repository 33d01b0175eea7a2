package formsdata

import app.common.Resource
import com.branelor.media.forms_v2.provider.repository.models.FormElementDTO
import com.branelor.media.forms_v2.provider.repository.models.SubmitFormBody
import com.branelor.media.forms_v2.provider.repository.models.SubmitFormResponse
import forms.FormsApi
import formsmodel.FormsPage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import q3.getResource

/**
 * The forms list of the school [schoolId] (the secondary organization the forms belong to) from
 * [api]; a page has a next one when its document links one. The forms screen also reads a form's
 * elements and posts its answers here.
 */
class FormsApiRepository(private val api: FormsApi) : FormsRepository {
    var schoolId: Long = 0

    override fun getForms(page: Int, pageSize: Int, search: String): Flow<Resource<FormsPage>> = flow {
        val result = getResource { api.getForms(schoolId, page, search, "brand") }
        val document = result.data
        emit(
            if (result is Resource.Success && document != null) {
                Resource.Success(FormsPage(document.get().orEmpty(), if (document.links?.next != null) page + 1 else 0, page - 1))
            } else {
                Resource.Error(null, (result as? Resource.Error)?.error, (result as? Resource.Error)?.code ?: 0)
            }
        )
    }

    suspend fun elements(formId: String): List<FormElementDTO> = getResource { api.getFormElements(formId) }.data?.get().orEmpty()

    suspend fun submit(formId: String, body: SubmitFormBody): Resource<SubmitFormResponse> = getResource { api.submitForm(formId, body) }
}
