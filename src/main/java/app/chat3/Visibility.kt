/*
 * Two visibility states, shown or hidden, both named with a VISIBILITY prefix.
 */
package app.chat3

enum class Visibility {
    VISIBILITY_SHOW,
    VISIBILITY_HIDDEN
}
