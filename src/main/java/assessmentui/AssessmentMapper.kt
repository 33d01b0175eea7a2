package assessmentui

import assessments.AssessmentDTO
import javax.inject.Provider

/** A question to answer: its text and choices (id to text). */
data class QuestionUI(val id: String, val text: String, val choices: List<Pair<String, String>>)

/** A graded question: the answer given and, when it is wrong, the correct one. */
data class GradedQuestionUI(val id: String, val text: String, val answer: String, val correctAnswer: String, val isCorrect: Boolean)

/** Maps an assessment into the questions to answer, or, once graded, the graded questions. */
class AssessmentMapper {
    fun toQuestions(assessment: AssessmentDTO) = assessment.questions.map { question ->
        QuestionUI(question.id, question.text, question.choices.map { it.id to it.text })
    }

    fun toGraded(assessment: AssessmentDTO) = assessment.questions.map { question ->
        fun text(id: String?) = question.choices.firstOrNull { it.id == id }?.text.orEmpty()
        GradedQuestionUI(question.id, question.text, text(question.answerId), text(question.correctAnswerId),
            question.answerId != null && question.answerId == question.correctAnswerId)
    }
}

class AssessmentMapperFactory private constructor() : Provider<AssessmentMapper> {
    override fun get() = AssessmentMapper()

    object InstanceHolder {
        @JvmField val INSTANCE = AssessmentMapperFactory()
    }
}
