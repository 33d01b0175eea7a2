package app.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import app.common.Resource
import app.organization.OrganizationRepository
import feed.api.FeedsApi
import feed.model.CombinedFeeds
import feedmodel.CombinedFeedUiItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import livefeed.LiveFeedItem
import app.model2.EntityFactory
import app.model2.NamedEntity
import com.branelor.media.news.ui.model.NewsUI

/**
 * Makes the pages of the selected section's combined feed, for the filter [selectedId] (none
 * when null). Each new source replaces the last in [sourceLiveData]; the filters the section
 * offers come with its first page into [filtersLiveData].
 */
class CombinedFeedDataSourceFactory internal constructor(
    private val feedsApi: FeedsApi,
    private val organizationRepository: OrganizationRepository
) : DataSource.Factory<Int, CombinedFeedUiItem>() {

    val sourceLiveData = MutableLiveData<CombinedFeedDataSource>()

    var selectedId: Long? = null

    val filtersLiveData = MutableLiveData<List<NamedEntity>>()

    override fun create(): DataSource<Int, CombinedFeedUiItem> =
        CombinedFeedDataSource(feedsApi, organizationRepository.selectedSection.value?.id ?: 0L, selectedId, filtersLiveData)
            .also { sourceLiveData.postValue(it) }

    fun invalidate() {
        sourceLiveData.value?.invalidate()
    }

    fun refresh() = invalidate()

    fun retry() {
        sourceLiveData.value?.retry()
    }
}

/**
 * One run of the combined feed: pages numbered from 1. [networkState] is SendingState while a
 * page loads, then Success with its items or Error; [refreshState] follows the first page only.
 */
class CombinedFeedDataSource internal constructor(
    private val feedsApi: FeedsApi,
    private val sectionId: Long,
    private val filterId: Long?,
    private val filters: MutableLiveData<List<NamedEntity>>,
    private val scope: CoroutineScope = MainScope()
) : PageKeyedDataSource<Int, CombinedFeedUiItem>() {

    val networkState = MutableLiveData<Resource<List<CombinedFeedUiItem>>>()
    val refreshState = MutableLiveData<Resource<List<CombinedFeedUiItem>>>()

    private var retryAction: (() -> Unit)? = null

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, CombinedFeedUiItem>) {
        load(1, params.requestedLoadSize, true, { retryAction = { loadInitial(params, callback) } }) { items ->
            callback.onResult(items, null, 2)
        }
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, CombinedFeedUiItem>) {
        load(params.key, params.requestedLoadSize, false, { retryAction = { loadAfter(params, callback) } }) { items ->
            callback.onResult(items, if (items.isEmpty()) null else params.key + 1)
        }
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, CombinedFeedUiItem>) = Unit

    fun retry() {
        retryAction?.also { retryAction = null }?.invoke()
    }

    private fun load(page: Int, size: Int, initial: Boolean, onFailure: () -> Unit, onItems: (List<CombinedFeedUiItem>) -> Unit) {
        networkState.postValue(Resource.SendingState())
        if (initial) refreshState.postValue(Resource.SendingState())
        scope.launch(Dispatchers.Main) {
            val result: Resource<List<CombinedFeedUiItem>> = try {
                val response = feedsApi.fetchCombinedFeeds(sectionId, filterId, page, size, MAX_IMAGES)
                val body: CombinedFeeds? = response.body()
                if (response.isSuccessful && body != null) {
                    if (initial) filters.value = body.filters.orEmpty().map { EntityFactory.create(it.name, it.id) }
                    Resource.Success(body.combinedList.orEmpty().map(::toRow))
                } else {
                    Resource.Error(null, response.message(), response.code())
                }
            } catch (e: Exception) {
                Resource.Error(null, e)
            }
            if (result is Resource.Success) onItems(result.data.orEmpty()) else onFailure()
            // Posted, so the state arrives after the paged list has taken the items it was given.
            networkState.postValue(result)
            if (initial) refreshState.postValue(result)
        }
    }

    /** A live-feed post becomes a LiveFeedItem, every other item a news article. */
    private fun toRow(item: CombinedFeedUiItem): CombinedFeedUiItem =
        if (item.type == LiveFeedItem.TYPE) LiveFeedItem(item) else NewsUI(item)

    companion object {
        const val MAX_IMAGES = 4
    }
}
