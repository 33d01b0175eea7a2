package assessments

import com.google.gson.annotations.SerializedName

/** An assessment with its questions; once [status] is [GRADED] it carries the score and each question's answers. */
data class AssessmentDTO(
    val id: String = "",
    val title: String = "",
    val status: String = "",
    val score: Int = 0,
    @SerializedName("max_score")
    val maxScore: Int = 0,
    val questions: List<QuestionDTO> = emptyList()
) {
    companion object {
        const val GRADED = "graded"
    }
}

data class QuestionDTO(
    val id: String = "",
    val text: String = "",
    val choices: List<ChoiceDTO> = emptyList(),
    @SerializedName("answer_id")
    val answerId: String? = null,
    @SerializedName("correct_answer_id")
    val correctAnswerId: String? = null
)

data class ChoiceDTO(val id: String = "", val text: String = "")

/** The answers handed in: one chosen choice per question. */
data class AnswersBody(val answers: List<AnswerDTO>)

data class AnswerDTO(
    @SerializedName("question_id")
    val questionId: String,
    @SerializedName("choice_id")
    val choiceId: String
)
