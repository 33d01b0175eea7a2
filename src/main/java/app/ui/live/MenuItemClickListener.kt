package app.ui.live

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.branelor.app.live_feed.ui.LiveFeedFragment
import com.branelor.georgetownsc.R
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog

/**
 * The live feed toolbar's items: the filter item opens the single-selection sheet of the section's
 * filters; picking one or clearing it reaches the view model through the filter lambdas.
 */
class MenuItemClickListener(private val fragment: LiveFeedFragment) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.live_feed_filter) {
            val viewModel = fragment.viewModel
            val filterLambda = LiveFeedFilterLambda(fragment)
            SelectionBottomSheetDialog.showSingleSelection(
                fragment.parentFragmentManager,
                fragment.getString(R.string.live_feed_filter_title),
                viewModel.liveFeedFilters.value.orEmpty().toTypedArray(),
                viewModel.selectedLiveFeedFilter.value?.entityId ?: -1L,
                { filterLambda(it.entityId) },
                LiveFeedClearLambda(fragment)
            )
        }
        return true
    }
}
