package formsmapping

import com.branelor.media.forms_v2.provider.repository.models.FormElementDTO
import com.branelor.media.forms_v2.provider.repository.models.SubmitFormBody
import formsdetails.FormQuestion
import javax.inject.Provider

/** A form's elements as its questions. */
class FormMapper {
    fun map(elements: List<FormElementDTO>) = elements.map { FormQuestion(it.id, it.label.orEmpty(), it.required == true) }
}

/** The answers, by question id, as the posted body. */
class FormSubmissionMapper {
    fun map(answers: Map<String, String>) = SubmitFormBody(answers.map { SubmitFormBody.Answer(it.key, it.value) })
}

class FormMapper_Factory private constructor() : Provider<FormMapper> {
    override fun get() = FormMapper()

    object InstanceHolder {
        @JvmField val INSTANCE = FormMapper_Factory()
    }
}

class FormSubmissionMapper_Factory private constructor() : Provider<FormSubmissionMapper> {
    override fun get() = FormSubmissionMapper()

    object InstanceHolder {
        @JvmField val INSTANCE = FormSubmissionMapper_Factory()
    }
}
