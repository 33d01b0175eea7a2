package app.textfield

import android.widget.EditText

/**
 * Placeholder for ClearTextIconHandler, which is not in the tree: the members ViewClickListener's
 * else branch reads. It is a placeholder that no screen creates: no line of the source tree
 * describes its screen.
 */
abstract class ClearTextIconHandler {
    abstract val editText: EditText?
    abstract fun refreshIconState()
}
