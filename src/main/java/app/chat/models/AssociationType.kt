/*
 * Lists the resource kinds an Association can carry; UNSPECIFIED is its default.
 */
package app.chat.models

enum class AssociationType {
     RESOURCE_TYPE_UNSPECIFIED,
     RESOURCE_TYPE_ASSIGNMENT,
     RESOURCE_TYPE_PBIS
 }
