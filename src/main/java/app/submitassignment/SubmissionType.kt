package app.submitassignment

/**
 * How the work is handed in; turning it in is the only kind.
 */
enum class SubmissionType {
    TurnIn
}
