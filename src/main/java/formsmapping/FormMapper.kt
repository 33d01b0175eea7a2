/*
 * Turns a form's element DTOs into question models and a map of answers into the submit body. Each
 * class has a provider whose single InstanceHolder instance makes a new mapper on every get.
 */
package formsmapping

import com.branelor.media.forms_v2.provider.repository.models.FormElementDTO
import com.branelor.media.forms_v2.provider.repository.models.SubmitFormBody
import com.branelor.media.forms_v2.details.models.QuestionUI
import javax.inject.Provider

/** A form's elements as its questions, each of its element's type (a typed answer otherwise). */
class FormMapper {
    fun map(elements: List<FormElementDTO>): List<QuestionUI> = elements.map {
        // A missing label becomes an empty string.
        val label = it.label.orEmpty()
        // Only an explicit true makes a question required; null counts as false.
        val required = it.required == true
        // Any other type, null included, falls back to a text question. A dropdown's choice labels
        // keep their order, and null labels become empty strings.
        when (it.elementType) {
            "dropdown" -> QuestionUI.ChoiceQuestion(it.id, label, required, it.choices.orEmpty().map { choice -> choice.label.orEmpty() })
            "date_time" -> QuestionUI.DateTimeQuestion(it.id, label, required, withDate = true)
            "time" -> QuestionUI.DateTimeQuestion(it.id, label, required, withDate = false)
            else -> QuestionUI.TextQuestion(it.id, label, required)
        }
    }
}

/** The answers, by question id, as the posted body. */
class FormSubmissionMapper {
    /**
     * Each entry becomes one Answer of question id and value, in the map's iteration order.
     */
    fun map(answers: Map<String, String>) = SubmitFormBody(answers.map { SubmitFormBody.Answer(it.key, it.value) })
}

/**
 * The private constructor keeps InstanceHolder.INSTANCE as the only provider; each get returns a
 * new FormMapper.
 */
class FormMapper_Factory private constructor() : Provider<FormMapper> {
    override fun get() = FormMapper()

    object InstanceHolder {
        @JvmField val INSTANCE = FormMapper_Factory()
    }
}

/**
 * Same pattern as above; each get returns a new FormSubmissionMapper.
 */
class FormSubmissionMapper_Factory private constructor() : Provider<FormSubmissionMapper> {
    override fun get() = FormSubmissionMapper()

    object InstanceHolder {
        @JvmField val INSTANCE = FormSubmissionMapper_Factory()
    }
}
