package app.ui.observers

import androidx.lifecycle.Observer
import com.branelor.app.live_feed.ui.LiveFeedFragment
import sections.ClassInfo

/** Observer of a feed's section; [kind] picks the screen that [target] is. */
class FeedObserver(val kind: Int, val target: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            else -> {
                // The live feed: the section's filters become the filter sheet's items, and the
                // selection is cleared so it never refers to a filter of another section.
                val fragment = target as LiveFeedFragment
                val section = value as ClassInfo
                val viewModel = fragment.viewModel
                viewModel.liveFeedFilters.value = section.filters.map { viewModel.factory.create(it.name, it.id) }
                viewModel.selectedLiveFeedFilter.value = null
            }
        }
    }
}
