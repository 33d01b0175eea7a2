/*
 * An attachment as the UI holds it, known only by its id.
 */
package uimodel

data class AttachmentUI(val id: String)
