package com.branelor.chat.ui

/**
 * Placeholder for FocusState, which the app does not have: the members ThreadFocusListener's other
 * kind reads on the view whose focus it follows (nothing sets that kind). No screen creates one.
 */
abstract class FocusState {
    var hasFocus = false
    var pending = false

    abstract fun refresh()

    abstract fun setActive(active: Boolean)
}
