package com.branelor.chat.ui

/**
 * TEMPORARY stand-in for FocusState, which is not in the tree: the members ThreadFocusListener's
 * other kind reads on the view whose focus it follows (nothing sets that kind yet). Drop this file
 * from build/sources/chat_new.txt (and delete it) when the real one is written.
 */
abstract class FocusState {
    var hasFocus = false
    var pending = false

    abstract fun refresh()

    abstract fun setActive(active: Boolean)
}
