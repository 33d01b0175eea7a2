package app.stream

import models.StreamUI

/**
 * TEMPORARY stand-in for StreamAdapter, which is not in the tree: the row holder FragmentObserver's
 * stream kind (any kind above 10) binds. Drop this file from build/sources/dispatch2.txt (and
 * delete it) when the real adapter is written.
 */
abstract class StreamAdapter {
    abstract class ViewHolder {
        abstract val binding: Binding
    }

    abstract class Binding {
        abstract fun setItem(item: StreamUI)
    }
}
