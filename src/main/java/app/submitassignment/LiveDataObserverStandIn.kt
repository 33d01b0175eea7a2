package app.submitassignment

import androidx.lifecycle.Observer

/**
 * TEMPORARY stand-in for app/submitassignment/LiveDataObserver.kt (the merged observer; its other
 * kinds name screens not in the build): DocumentsFragment registers kind 6 (the bottom-menu toggle
 * on loading), which does nothing here. Drop this file from build/sources/docs.txt (and delete it)
 * when LiveDataObserver.kt joins.
 */
class LiveDataObserver(private val kind: Int, private val target: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) = Unit
}
