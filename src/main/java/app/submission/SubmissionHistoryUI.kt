/*
 * Pairs a history event's id, type and creation time with its message details for display.
 */
package app.submission

import app.submission.models.HistoryType

data class SubmissionHistoryUI(
    val id: String = "",
    val historyType: HistoryType = HistoryType.HISTORY_EVENT_UNSPECIFIED,
    val message: MessageSubmissionHistoryUI = MessageSubmissionHistoryUI(),
    val createdAt: String = ""
)
