/*
 * Callback that passes each entity it receives to the fragment's view model for selection.
 */
package app.ui.observers

import app.model2.NamedEntity
import com.branelor.app.home.combined.ui.CombinedFeedFragment

class FeedItemSelectionHandler(private val fragment: CombinedFeedFragment) : (NamedEntity) -> Unit {

    override fun invoke(item: NamedEntity) {
        fragment.viewModel.selectItem(item)
    }
}
