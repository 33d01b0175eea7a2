/*
 * Passes the chosen filter item id to onItemSelected on the live feed view model.
 */
package app.ui.live

import com.branelor.app.live_feed.ui.LiveFeedFragment

class LiveFeedFilterLambda(private val fragment: LiveFeedFragment) : Function1<Long, Unit> {
    override fun invoke(filterItemId: Long) {
        fragment.viewModel.onItemSelected(filterItemId)
    }
}
