package com.branelor.app.submit_assignment

/**
 * The user's submission of an assignment: its status, dates, content and grade. Dates are shown
 * as formatted text; the timestamps keep the server's values.
 */
data class SubmissionUI(
    val id: String = "",
    val status: String = "",
    val label: String = "",
    val submittedBy: String = "",
    val isLate: Boolean = false,
    val isSubmitted: Boolean = false,
    val comment: String = "",
    val feedback: String = "",
    val rubric: String = "",
    val score: String = "",
    val turnedInDate: String = "",
    val submittedAtDate: String = "",
    val submittedAtTime: String = "",
    val submittedAtTimestamp: String = "",
    val lateAtTimestamp: String = "",
    val content: ContentUI = ContentUI(),
    val grade: String = "",
    val gradeWithUnit: String = ""
)
