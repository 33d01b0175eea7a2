package com.branelor.app.submit_assignment

import app.attachments.AttachmentItem

/**
 * The body a student handed in with a submission, and its attachments.
 */
data class ContentUI(
    val id: String = "",
    val body: String = "",
    val title: String = "",
    val createdAt: String = "",
    val updatedAt: String = "",
    val authorId: String = "",
    val attachments: List<AttachmentItem> = listOf()
)
