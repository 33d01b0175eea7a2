package app.textfield

import android.widget.EditText

/**
 * TEMPORARY stand-in for ClearTextIconHandler, which is not in the tree: the members
 * ViewClickListener's else branch reads. Drop this file from build/sources/dispatch3.txt (and
 * delete it) when the real handler is written.
 */
abstract class ClearTextIconHandler {
    abstract val editText: EditText?
    abstract fun refreshIconState()
}
