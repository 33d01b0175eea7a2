/*
 * Callback that clears the feed selection through the fragment's view model.
 */
package app.ui.observers

import com.branelor.app.home.combined.ui.CombinedFeedFragment

class ClearFeedSelectionAction(val fragment: CombinedFeedFragment) : (() -> Unit) {
    override fun invoke() {
        fragment.viewModel.selectItem(null)
    }
}
