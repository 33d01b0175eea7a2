/*
 * Holds one assignment in the shape the assignments API returns, for Gson to read. SerializedName
 * maps snake_case keys such as due_at and is_submittable onto camelCase fields. Every field has a
 * default, so AssignmentDto() holds empty strings, false, 0.0, empty lists and empty nested
 * objects instead of nulls. The nested Teacher, Submission and Content classes follow the same
 * rule, and Content's attachments use the same Attachment type as the assignment's own. Dates
 * arrive twice, as text and as a timestamp string, and stay strings here. Being data classes, all
 * four compare and copy field by field.
 */
package app.assignment.model

import com.branelor.attachments.provider.domain.Attachment
import com.google.gson.annotations.SerializedName

/**
 * One assignment as the assignments API returns it, with the user's submission. Dates are the
 * server's timestamps; the view model formats them.
 */
data class AssignmentDto(
    val id: String = "",
    val title: String = "",
    val teacher: Teacher = Teacher(),
    val description: String = "",
    val instructions: String = "",
    val points: String = "",
    val tags: List<String> = listOf(),
    val attachments: List<Attachment> = listOf(),
    val links: List<String> = listOf(),
    val type: String = "",
    val status: String = "",
    val grade: String = "",
    val category: String = "",
    @SerializedName("due_at")
    val dueAt: String = "",
    @SerializedName("due_at_timestamp")
    val dueAtTimestamp: String = "",
    @SerializedName("created_at")
    val createdAt: String = "",
    @SerializedName("created_at_timestamp")
    val createdAtTimestamp: String = "",
    @SerializedName("is_submittable")
    val isSubmittable: Boolean = false,
    @SerializedName("is_submit_dialog_visible")
    val isSubmitDialogVisible: Boolean = false,
    val submission: Submission = Submission()
) {
    /**
     * The assignment's teacher. All six fields are strings that default to empty, so Teacher() has
     * a blank name, email, avatar and role.
     */
    data class Teacher(
        @SerializedName("user_id")
        val userId: String = "",
        @SerializedName("first_name")
        val firstName: String = "",
        @SerializedName("last_name")
        val lastName: String = "",
        val email: String = "",
        val avatar: String = "",
        val role: String = ""
    )

    /** The user's submission; gradeValue and gradeUnit are shown joined, e.g. "9.5 pts". */
    data class Submission(
        val id: String = "",
        val status: String = "",
        @SerializedName("status_label")
        val statusLabel: String = "",
        @SerializedName("submitted_by")
        val submittedBy: String = "",
        @SerializedName("is_late")
        val isLate: Boolean = false,
        @SerializedName("is_submitted")
        val isSubmitted: Boolean = false,
        val comment: String = "",
        val feedback: String = "",
        val rubric: String = "",
        val score: String = "",
        @SerializedName("submitted_at")
        val submittedAt: String = "",
        @SerializedName("late_at")
        val lateAt: String = "",
        val content: Content = Content(),
        val grade: String = "",
        @SerializedName("grade_value")
        val gradeValue: Double = 0.0,
        @SerializedName("grade_unit")
        val gradeUnit: String = ""
    )

    /** What the student handed in: the body and its attachments. */
    data class Content(
        val id: String = "",
        val body: String = "",
        val title: String = "",
        @SerializedName("created_at")
        val createdAt: String = "",
        @SerializedName("updated_at")
        val updatedAt: String = "",
        @SerializedName("author_id")
        val authorId: String = "",
        val attachments: List<Attachment> = listOf()
    )
}
