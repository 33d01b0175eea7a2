package bindingadapters

import android.widget.ImageView
import app.attachments.AttachmentItem
import app.documents.FileTypeIcons.setFileIcon

/**
 * Binding adapters of the attachment rows.
 */
object AttachmentBindingAdapters {
    /** The icon of the item's file type, from its content type; a null item shows the generic icon. */
    @JvmStatic
    fun setIcon(view: ImageView, item: AttachmentItem?) {
        view.setFileIcon(item?.contentType)
    }
}
