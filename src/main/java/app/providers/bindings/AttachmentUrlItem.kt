package app.providers.bindings

/**
 * A link attached by its address: what the attachments sheet's link field hands on.
 */
data class AttachmentUrlItem(val url: String)
