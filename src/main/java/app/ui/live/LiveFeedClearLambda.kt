/*
 * Calls onItemSelected on the live feed view model with null, so no item is selected.
 */
package app.ui.live

import com.branelor.app.live_feed.ui.LiveFeedFragment

class LiveFeedClearLambda(private val fragment: LiveFeedFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.onItemSelected(null)
    }
}
