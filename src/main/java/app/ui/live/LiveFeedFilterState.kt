package app.ui.live

import androidx.lifecycle.MutableLiveData
import menu.FeedItem
import livefeed.DataSource

/** The live feed's source and the filter chosen for it (null: none), which the view model reads. */
class LiveFeedFilterState(val source: DataSource) {
    val selectedFilter = MutableLiveData<FeedItem?>()
}
