package excursions

import androidx.lifecycle.LifecycleOwner
import excursionmodels.ExcursionsState

/**
 * TEMPORARY stand-in for ExcursionsAdapter, which is not in the tree: the row holder
 * ScreenObserver's last kind binds. Drop this file from build/sources/dispatch4.txt (and delete
 * it) when the excursions screen is written.
 */
abstract class ExcursionsAdapter {
    abstract class ViewHolder : LifecycleOwner {
        abstract val excursionListAdapter: ExcursionListAdapter
    }

    abstract class ExcursionListAdapter {
        abstract fun bind(state: ExcursionsState)
    }
}
