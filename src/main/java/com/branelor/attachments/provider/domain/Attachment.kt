package com.branelor.attachments.provider.domain

/**
 * An uploaded file as the attachments service returns it.
 */
data class Attachment(
    val id: String = "",
    val fileName: String = "",
    val public_url: String = "",
    val mime_type: String = "",
    val thumbUrl: String = "",
    val isOfficeDoc: Boolean = false,
    val isFlagged: Boolean = false,
    /** False for a file picked on this device and not sent yet. */
    val isUploaded: Boolean = true
)
