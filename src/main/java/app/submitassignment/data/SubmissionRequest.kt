package app.submitassignment.data

/**
 * What is sent when turning in: the submission id, the comment and the attachment ids.
 */
data class SubmissionRequest(
    val id: String,
    val comment: String,
    val ids: List<String>
)
