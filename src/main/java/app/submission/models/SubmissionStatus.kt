package app.submission.models

/**
 * The status a submission had at a history entry.
 */
enum class SubmissionStatus {
    ASSIGNMENT_SUBMISSION_STATUS_UNSPECIFIED
}
