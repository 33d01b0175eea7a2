package app.providers.bindings;

import app.attachments.AttachmentsRepository;
import app.attachments.mapper.AttachmentMapperKt;

/**
 * The attachments use case IndexedProvider builds (index 0) over the attachments repository and
 * the attachment mapper's functions; nothing reads a member of it.
 */
public final class AttachmentsUseCase {
    public final AttachmentsRepository repository;
    public final AttachmentMapperKt mapper;

    public AttachmentsUseCase(AttachmentsRepository repository, AttachmentMapperKt mapper) {
        this.repository = repository;
        this.mapper = mapper;
    }
}
