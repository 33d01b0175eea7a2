package excursions

import androidx.lifecycle.LifecycleOwner
import excursionmodels.ExcursionsState

/**
 * Placeholder for ExcursionsAdapter, which is not in the tree: the row holder ScreenObserver's
 * last kind binds. It is a placeholder that no screen creates: no line of the source tree
 * describes its screen.
 */
abstract class ExcursionsAdapter {
    abstract class ViewHolder : LifecycleOwner {
        abstract val excursionListAdapter: ExcursionListAdapter
    }

    abstract class ExcursionListAdapter {
        abstract fun bind(state: ExcursionsState)
    }
}
