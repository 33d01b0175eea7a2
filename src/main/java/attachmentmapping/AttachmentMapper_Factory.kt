package attachmentmapping

import javax.inject.Provider

/**
 * The mapper the attachments sheet's shared view model is built with (AttachmentsSubcomponentImpl);
 * no line in the tree calls a member of it.
 */
class AttachmentMapper

class AttachmentMapper_Factory : Provider<AttachmentMapper> {
    override fun get() = AttachmentMapper()

    object InstanceHolder {
        @JvmField
        val INSTANCE = AttachmentMapper_Factory()
    }
}
