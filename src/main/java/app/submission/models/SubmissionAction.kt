package app.submission.models

/**
 * What was done to a submission in a history entry.
 */
enum class SubmissionAction {
    PUBLISHED
}
