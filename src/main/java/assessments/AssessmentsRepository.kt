package assessments

import app.common.Resource
import assessmentmapper.AnswerMapper
import q3.getResource

/** Loads an assessment from [api] and hands in its answers, mapped by [answerMapper]. */
class AssessmentsRepository(private val api: AssessmentsApi, private val answerMapper: AnswerMapper) {

    suspend fun getAssessment(assessmentId: String): Resource<AssessmentDTO> =
        getResource { api.getAssessment(assessmentId) }

    /** [answers] is each question id's chosen choice id. */
    suspend fun submit(assessmentId: String, answers: Map<String, String>): Resource<AssessmentDTO> =
        getResource { api.submitAnswers(assessmentId, answerMapper.map(answers)) }
}
