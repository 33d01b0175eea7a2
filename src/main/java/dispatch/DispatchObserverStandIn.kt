package dispatch

import androidx.lifecycle.Observer

/**
 * TEMPORARY stand-in for the merged observer DocumentsFragment registers (kind 9, on whether a
 * folder id is requested), which is not in the tree: it does nothing. Drop this file from
 * build/sources/docs.txt (and delete it) when the real dispatcher is written.
 */
class DispatchObserver(private val kind: Int, private val target: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) = Unit
}
