/*
 * Builds the combined feed's paged list from the data source factory. It hands that list to a
 * CombinedFeedPager, together with the factory's network and refresh states and its invalidate,
 * refresh and retry operations; the pager is what the UI reads. Selecting an item stores that
 * item's id on the factory and then invalidates the factory, so the reloaded feed uses the new
 * selection. The view model also exposes the prompt-dismissed state and an organization status
 * that is passed on only when its count is positive.
 */
package app.ui.observers

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.asLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.coreui.NavigationViewModel
import app.datasource.CombinedFeedDataSourceFactory
import feedmodel.CombinedFeedUiItem
import app.model2.EntityFactory
import app.model2.NamedEntity
import app.notifications.NotificationsRepository
import app.organization.OrganizationRepository
import app.paging.CombinedFeedPager
import app.schoolapp.SchoolAppRepository
import kotlinx.coroutines.flow.filterNotNull

class CombinedFeedViewModel(
    organizationRepository: OrganizationRepository,
    private val combinedFeedDataSourceFactory: CombinedFeedDataSourceFactory,
    val schoolAppRepository: SchoolAppRepository,
    val notificationsRepository: NotificationsRepository,
    private val mapper: EntityFactory
) : NavigationViewModel() {

    val schoolAppState = schoolAppRepository.permissionPromptDismissed

    /**
     * Null values are dropped first, and then PositiveCountFlow passes on only the statuses whose
     * count is above zero.
     */
    val organizationLiveData = PositiveCountFlow(organizationRepository.organizationFlow.filterNotNull()).asLiveData()

    val selectedItem = MutableLiveData<NamedEntity?>()

    private val itemsLiveData = combinedFeedDataSourceFactory.filtersLiveData

    val items: LiveData<List<NamedEntity>> get() = itemsLiveData

    /**
     * The configuration of the paged list.
     */
    private val config = PagedList.Config.Builder()
        .setEnablePlaceholders(false)
        .setPageSize(20)
        .setPrefetchDistance(20)
        .setInitialLoadSizeHint(60)
        .build()

    /**
     * Using the main thread executor as the fetch executor means the data source's loads are
     * started on the main thread.
     */
    private val executor = ArchTaskExecutor.getMainThreadExecutor()
    private val pagedListLiveData: LiveData<PagedList<CombinedFeedUiItem>> = LivePagedListBuilder(
        combinedFeedDataSourceFactory,
        config
    ).setFetchExecutor(executor).build()

    /**
     * switchMap resubscribes whenever the factory publishes a new source, so after an invalidation
     * this state follows the current source instead of the old one.
     */
    private val networkStateLiveData =
        combinedFeedDataSourceFactory.sourceLiveData.switchMap {
            it.networkState
        }

    private val refreshStateLiveData =
        combinedFeedDataSourceFactory.sourceLiveData.switchMap {
            it.refreshState
        }

    /**
     * These lambdas let the pager trigger the factory's operations without holding a reference to
     * the factory.
     */
    private val invalidateAction: () -> Unit = { combinedFeedDataSourceFactory.invalidate() }
    private val refreshAction: () -> Unit = { combinedFeedDataSourceFactory.refresh() }
    private val retryAction: () -> Unit = { combinedFeedDataSourceFactory.retry() }

    /**
     * The [CombinedFeedPager] to communicate and notify about changes
     */
    val pagingHelper = CombinedFeedPager<CombinedFeedUiItem>(
        pagedListLiveData,
        networkStateLiveData,
        refreshStateLiveData,
        invalidateAction,
        refreshAction,
        retryAction
    )

    val pagedList = pagingHelper.pagedList
    val networkState = pagingHelper.networkState

    override fun onCleared() {
        pagingHelper.invalidate()
    }

    /**
     * Selects the listed item with the same id as [item] (none when [item] is null)
     * and reloads the feed for it.
     */
    fun selectItem(item: NamedEntity?) {
        // The item is matched by entityId against the current items, so the stored selection is
        // the listed instance. If there is no match, or items has no value yet, the selection
        // becomes null.
        selectedItem.value = items.value?.firstOrNull { it.entityId == item?.entityId }
        // run is called on a value that may be null, so clearing the selection also sets the
        // factory's selectedId to null.
        selectedItem.value?.entityId.run {
            if (this != combinedFeedDataSourceFactory.selectedId) {
                this@CombinedFeedViewModel.combinedFeedDataSourceFactory.selectedId = this
            }
        }
        // The factory is invalidated even when the id is unchanged, so every call forces the feed
        // to reload.
        combinedFeedDataSourceFactory.invalidate()
    }
}
