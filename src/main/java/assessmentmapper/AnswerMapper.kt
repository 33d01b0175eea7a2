package assessmentmapper

import assessments.AnswerDTO
import assessments.AnswersBody
import javax.inject.Provider

/** Maps the chosen answers (question id to choice id) into the body that hands them in. */
class AnswerMapper {
    fun map(answers: Map<String, String>) = AnswersBody(answers.map { (question, choice) -> AnswerDTO(question, choice) })
}

class AnswerMapperFactory private constructor() : Provider<AnswerMapper> {
    override fun get() = AnswerMapper()

    object InstanceHolder {
        @JvmField val INSTANCE = AnswerMapperFactory()
    }
}
