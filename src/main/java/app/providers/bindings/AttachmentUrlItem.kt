package app.providers.bindings

/** A link the user attaches, by its address. */
data class AttachmentUrlItem(val url: String)
