package app.model

/**
 * The kind of an attachment whose name is stored as an item's content type; a link is kept with
 * its URL as id, name and address.
 */
enum class AttachmentType {
    LINK
}
