package app.attachments.remote

/**
 * An attachment as the server sends it; any field may be missing.
 */
data class AttachmentResponse(
    val id: String? = null,
    val name: String? = null,
    val url: String? = null,
    val mimeType: String? = null,
    val thumbUrl: String? = null,
    val isOfficeDoc: Boolean? = null
)
