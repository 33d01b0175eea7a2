/*
 * Holds a linked resource's id, title and type, each with a default value.
 */
package app.chat.models

data class Association(
    val id: String = "",
    val title: String = "",
    val type: AssociationType = AssociationType.RESOURCE_TYPE_UNSPECIFIED
)
