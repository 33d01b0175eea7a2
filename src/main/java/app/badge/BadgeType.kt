/*
 * Lists the kinds of badge, each built with a lowercase name string.
 */
package app.badge

enum class BadgeType(value: String) {
    STREAM("stream"),
    CLASSWORK("classwork"),
    MATERIALS("materials"),
    MESSAGES("messages"),
    BEHAVIOR("behavior")
}
