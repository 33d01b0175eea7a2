/*
 * Maps a remote attachment response into the domain Attachment used by the attachments provider.
 */
package app.attachments.mapper

import app.attachments.remote.AttachmentResponse
import app.utils.BooleanUtils
import com.branelor.attachments.provider.domain.Attachment

/**
 * A null receiver still builds an Attachment, with each text field left empty.
 */
fun AttachmentResponse?.toAttachment(): Attachment = Attachment(
    id = this?.id.orEmpty(),
    fileName = this?.name.orEmpty(),
    public_url = this?.url.orEmpty(),
    mime_type = this?.mimeType.orEmpty(),
    thumbUrl = this?.thumbUrl.orEmpty(),
    isOfficeDoc = BooleanUtils.orFalse(this?.isOfficeDoc)
)
