package attachments

import androidx.lifecycle.ViewModel
import attachmentmapping.AttachmentMapper
import uploads.UploadUseCase

/**
 * The view model the attachments sheet's injector (AttachmentsSubcomponentImpl) offers beside the
 * sheet's own, built from the upload use case and the attachment mapper (MultiFactory kind 0); no
 * line in the tree reads it.
 */
class AttachingThreadSharedVM(val uploadUseCase: UploadUseCase, val attachmentMapper: AttachmentMapper) : ViewModel()
