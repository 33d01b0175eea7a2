package excursions

import androidx.lifecycle.LifecycleOwner
import excursionmodels.ExcursionsState

/**
 * Placeholder for ExcursionsAdapter, which the app does not have: the row holder ScreenObserver's
 * last kind binds. It is a placeholder that no screen creates: the app has no such
 * screen.
 */
abstract class ExcursionsAdapter {
    abstract class ViewHolder : LifecycleOwner {
        abstract val excursionListAdapter: ExcursionListAdapter
    }

    abstract class ExcursionListAdapter {
        abstract fun bind(state: ExcursionsState)
    }
}
