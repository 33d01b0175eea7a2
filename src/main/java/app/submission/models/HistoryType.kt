package app.submission.models

/**
 * The kind of event a submission history entry records.
 */
enum class HistoryType {
    HISTORY_EVENT_UNSPECIFIED
}
