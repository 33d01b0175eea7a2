package notificationsusecase

import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import app.common.Resource
import kotlinx.coroutines.runBlocking
import notificationsdata.NotificationItem
import notificationsdata.NotificationsRepository

/**
 * The pages of the organization [parentOrgId]'s notifications, numbered from 1; [state] is the
 * answer of the latest load.
 */
class GetNotificationsUseCase(private val repository: NotificationsRepository) : DataSource.Factory<Int, NotificationItem>() {
    var parentOrgId = 0L

    @Volatile
    var state: Resource<List<NotificationItem>> = Resource.SendingState()
        private set

    override fun create(): DataSource<Int, NotificationItem> = NotificationPages(this)

    /** Runs on the paging executor, so it waits for the page; null when the load failed. */
    fun load(page: Int, pageSize: Int): List<NotificationItem>? {
        state = runBlocking { repository.getNotifications(parentOrgId, page, pageSize) }
        return (state as? Resource.Success)?.data
    }
}

/** One generation of the notifications' pages; a failed load leaves the list as it is. */
class NotificationPages(private val useCase: GetNotificationsUseCase) : PageKeyedDataSource<Int, NotificationItem>() {
    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, NotificationItem>) {
        val items = useCase.load(1, params.requestedLoadSize) ?: return
        callback.onResult(items, null, if (items.size < params.requestedLoadSize) null else 2)
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, NotificationItem>) {
        val items = useCase.load(params.key, params.requestedLoadSize) ?: return
        callback.onResult(items, if (items.size < params.requestedLoadSize) null else params.key + 1)
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, NotificationItem>) = Unit
}
