/*
 * Three resolution states: unresolved, resolved or removed.
 */
package app.chat3

enum class ResolutionType {
    RESOLUTION_TYPE_UNRESOLVED,
    RESOLUTION_TYPE_RESOLVED,
    RESOLUTION_TYPE_REMOVED
}
