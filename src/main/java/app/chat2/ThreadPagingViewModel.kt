/*
 * Exposes a paged LiveData of attachment items backed by the messages data source factory, and
 * also exposes the factory itself to the screen. The paged list is built once in init. The paging
 * library then produces a fresh PagedList whenever the factory's current data source is
 * invalidated.
 */
package app.chat2

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.branelor.chat.messages.MessagesDataSourceFactory
import app.coreui.NavigationViewModel
import app.attachments.AttachmentItem
import app.common.Resource

class ThreadPagingViewModel(
    private val datasourceFactory: MessagesDataSourceFactory
) : NavigationViewModel() {

    val pagedList: LiveData<PagedList<AttachmentItem>>

    /** The factory of the attachments' data sources, whose thread the screen sets. */
    val dataSourceFactory: MessagesDataSourceFactory get() = datasourceFactory

    init {
        // With placeholders disabled, the list holds only the items loaded so far rather than
        // reserving slots for unloaded ones. Each page requests 20 items.
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(20)
            .build()

        pagedList = LivePagedListBuilder(datasourceFactory, config).build()
        // Built together with the paged list; only the paged list is kept
        val resourceState = datasourceFactory.liveData.switchMap { ResourceStateMapper().apply(it) }
        val refreshState = datasourceFactory.liveData.switchMap { RefreshStateMapper().apply(it) }
        val refresh = { datasourceFactory.refresh() }
        val retry = { datasourceFactory.retry() }
        val clearCoroutineJobs = { datasourceFactory.clearCoroutineJobs() }
    }

    /**
     * Picks the resource state LiveData out of the current data source so that switchMap can
     * follow it.
     */
    private class ResourceStateMapper : Function<MessagesDataSource, LiveData<Resource<List<AttachmentUI>>>> {
        override fun apply(source: MessagesDataSource): LiveData<Resource<List<AttachmentUI>>> = source.resourceState
    }

    /**
     * Picks the refresh state LiveData out of the current data source so that switchMap can follow
     * it.
     */
    private class RefreshStateMapper : Function<MessagesDataSource, LiveData<RefreshState>> {
        override fun apply(source: MessagesDataSource): LiveData<RefreshState> = source.refreshState
    }
}
