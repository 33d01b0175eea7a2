/*
 * Loads an assessment once per id, records each chosen answer, and hands the answers in. Both the
 * load result and the hand-in result pass through the same show step into the screen's LiveData.
 */
package assessmentui

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.Resource
import app.coreui.NavigationViewModel
import assessments.AssessmentDTO
import assessments.AssessmentsRepository
import com.branelor.georgetownsc.R
import kotlinx.coroutines.launch

/**
 * An assessment of the classwork: its questions and the chosen [answers] until they are handed
 * in, then the graded result ([score], [gradedQuestions]). A failed load or hand-in sets [error]
 * and keeps the answers.
 */
class SubmitAssessmentViewModel(
    private val application: Application,
    private val repository: AssessmentsRepository,
    private val mapper: AssessmentMapper
) : NavigationViewModel() {

    val title = MutableLiveData<String>()
    val questions = MutableLiveData<List<QuestionUI>>()
    val gradedQuestions = MutableLiveData<List<GradedQuestionUI>>()
    val score = MutableLiveData<String>()
    val error = MutableLiveData<String?>()

    /** Each question id's chosen choice id. */
    val answers = LinkedHashMap<String, String>()

    private var assessmentId: String? = null

    fun load(id: String) {
        // A second call with the same id neither refetches nor resets any state.
        if (assessmentId == id) return
        assessmentId = id
        viewModelScope.launch { show(repository.getAssessment(id), R.string.assessment_load_error) }
    }

    fun select(questionId: String, choiceId: String) {
        // A later choice for the same question replaces the earlier one, and the question keeps
        // its first place in the map's order.
        answers[questionId] = choiceId
    }

    fun submit() {
        // Before any load there is no id, so submit does nothing.
        val id = assessmentId ?: return
        viewModelScope.launch { show(repository.submit(id, answers), R.string.assessment_submit_error) }
    }

    private fun show(resource: Resource<AssessmentDTO>, errorText: Int) {
        // Any resource that is not a Success, or a Success with null data, counts as a failure.
        // The title, questions and answers shown before are left as they were.
        val assessment = (resource as? Resource.Success)?.data
        if (assessment == null) {
            error.value = application.getString(errorText)
            return
        }
        error.value = null
        title.value = assessment.title
        // A graded result fills score and gradedQuestions, and anything else fills questions; e.g.
        // score 7 and maxScore 10 are the two format arguments of assessment_score.
        if (assessment.status == AssessmentDTO.GRADED) {
            score.value = application.getString(R.string.assessment_score, assessment.score, assessment.maxScore)
            gradedQuestions.value = mapper.toGraded(assessment)
        } else {
            questions.value = mapper.toQuestions(assessment)
        }
    }
}
