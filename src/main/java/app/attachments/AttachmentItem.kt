package app.attachments

import android.net.Uri

/**
 * A file or link attached to a message or a submission, as the lists show it.
 */
data class AttachmentItem(
    val id: String = "",
    val name: String = "",
    val url: String = "",
    val contentType: String = "",
    /** Set while a picked file is not uploaded yet; null once the item points at [url]. */
    val localFileUri: Uri? = null,
    val createdAt: String = "",
    val isFlagged: Boolean = false
) {
    /** What accessibility services read for the item: its name. */
    @JvmField
    val accessibilityContent: String = name

    /** The preview image of the item is the file itself. */
    @JvmField
    val imgUrl: String = url

    @JvmField
    val fileId: String = id
}
