package model

/**
 * A student's behaviour overview: who they are, their points and their rewards.
 */
data class StudentOverview(
    val id: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val gradeLevel: String = "",
    val studentExternalId: String = "",
    val frmStatus: String = "",
    val isSpecialEd: Int = 0,
    val inSession: List<SessionRecord> = emptyList(),
    val imageUrl: String = "",
    val points: Int = 0,
    val rewards: List<Reward> = emptyList()
)
