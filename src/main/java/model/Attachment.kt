package model

/**
 * The image attached to a note, by id.
 */
data class Attachment(val id: String = "")
