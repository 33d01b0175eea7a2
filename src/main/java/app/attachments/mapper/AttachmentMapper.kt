package app.attachments.mapper

import app.attachments.remote.AttachmentResponse
import app.utils.BooleanUtils
import com.branelor.attachments.provider.domain.Attachment

/**
 * A null response still yields an Attachment, with every string field empty rather than null.
 */
fun AttachmentResponse?.toAttachment(): Attachment = Attachment(
    id = this?.id.orEmpty(),
    name = this?.name.orEmpty(),
    url = this?.url.orEmpty(),
    mimeType = this?.mimeType.orEmpty(),
    thumbUrl = this?.thumbUrl.orEmpty(),
    isOfficeDoc = BooleanUtils.orFalse(this?.isOfficeDoc)
)
