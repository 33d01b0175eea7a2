package app.textfield

import android.widget.EditText

/**
 * Placeholder for ClearTextIconHandler, which the app does not have: the members ViewClickListener's
 * else branch reads. No screen creates one.
 */
abstract class ClearTextIconHandler {
    abstract val editText: EditText?
    abstract fun refreshIconState()
}
