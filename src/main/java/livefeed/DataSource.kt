package livefeed

import androidx.paging.PageKeyedDataSource
import app.common.Resource
import app.feeds.api.LiveFeedApi
import app.ui.live.LiveFeed
import kotlinx.coroutines.runBlocking
import livefeed.LiveFeedItem
import q3.getResource
import androidx.paging.DataSource as PagingDataSource

/**
 * The live feed's pages of section [sectionId] for [filterId] (null: every post), numbered from 1.
 * [refresh] loads them again; [state] is the answer of the latest load.
 */
class DataSource(private val api: LiveFeedApi) : PagingDataSource.Factory<Int, LiveFeedItem>() {
    var sectionId = 0L
    var filterId: Long? = null

    @Volatile
    var state: Resource<LiveFeed> = Resource.SendingState()
        private set

    private var latest: LiveFeedPages? = null

    override fun create(): PagingDataSource<Int, LiveFeedItem> = LiveFeedPages(this).also { latest = it }

    fun refresh() {
        latest?.invalidate()
    }

    /** Runs on the paging executor, so it waits for the page; null when the load failed. */
    fun load(page: Int, pageSize: Int): List<LiveFeedItem>? {
        state = runBlocking { getResource { api.fetchLiveFeeds(sectionId, filterId, page, pageSize, MAX_IMAGES) } }
        return (state as? Resource.Success)?.data?.liveFeeds
    }

    companion object {
        const val MAX_IMAGES = 10
    }
}

/** One generation of the live feed's pages; a failed load leaves the list as it is. */
class LiveFeedPages(private val source: DataSource) : PageKeyedDataSource<Int, LiveFeedItem>() {
    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, LiveFeedItem>) {
        val items = source.load(1, params.requestedLoadSize) ?: return
        callback.onResult(items, null, if (items.size < params.requestedLoadSize) null else 2)
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, LiveFeedItem>) {
        val items = source.load(params.key, params.requestedLoadSize) ?: return
        callback.onResult(items, if (items.size < params.requestedLoadSize) null else params.key + 1)
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, LiveFeedItem>) = Unit
}
