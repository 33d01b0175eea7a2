package com.branelor.app.submit_assignment

import app.attachments.AttachmentItem

/**
 * An assignment as the view and submit screens show it. Every field has a default, so
 * AssignmentUI() is the blank state before loading.
 */
data class AssignmentUI(
    val id: String = "",
    val title: String = "",
    val userTeacher: TeacherUI = TeacherUI(),
    val description: String = "",
    val instructions: String = "",
    val points: String = "",
    val tags: List<String> = listOf(),
    val attachments: List<AttachmentItem> = listOf(),
    val links: List<String> = listOf(),
    val type: String = "",
    val status: String = "",
    val grade: String = "",
    val category: String = "",
    val dueDateLabel: String = "",
    val dueDate: String = "",
    val dueTime: String = "",
    val dueAtTimestamp: String = "",
    val createdDateLabel: String = "",
    val createdDate: String = "",
    val createdTime: String = "",
    val createdAtTimestamp: String = "",
    val isSubmittable: Boolean = false,
    val userSubmission: SubmissionUI = SubmissionUI()
) {
    /** The same as [userTeacher]. */
    val teacher: TeacherUI get() = userTeacher
}
