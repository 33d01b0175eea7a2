package com.branelor.chat.ui

/**
 * Placeholder for FocusState, which is not in the tree: the members ThreadFocusListener's other
 * kind reads on the view whose focus it follows (nothing sets that kind). It is a placeholder that
 * no screen creates: no line of the source tree describes its screen.
 */
abstract class FocusState {
    var hasFocus = false
    var pending = false

    abstract fun refresh()

    abstract fun setActive(active: Boolean)
}
