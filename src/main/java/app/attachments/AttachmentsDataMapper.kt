package app.attachments

/**
 * Maps attachment data for the submission mapper, which holds one.
 */
class AttachmentsDataMapper
