package dispatch

import androidx.lifecycle.Observer

/**
 * The observer DocumentsFragment registers as kind 9 (whether a folder id is requested); it does
 * nothing.
 */
class DispatchObserver(private val kind: Int, private val target: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) = Unit
}
