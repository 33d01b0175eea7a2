package app.utils

import app.attachments.AttachmentItem
import app.model.AttachmentType

/** The kind the submission screens number an attachment by: 1 a link, 2 a file. */
val AttachmentItem.type: Int get() = if (contentType == AttachmentType.LINK.name) 1 else 2

/** 2 for a file picked on this device (it keeps the uri it came from), 1 for one the server holds. */
val AttachmentItem.status: Int get() = if (type == 2 && localFileUri != null) 2 else 1
