package notificationsusecase

import androidx.paging.DataSource
import app.common.Resource
import kotlinx.coroutines.runBlocking
import notificationsdata.NotificationItem
import paging.NumberedPages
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

    override fun create(): DataSource<Int, NotificationItem> = NumberedPages(::load)

    /** Runs on the paging executor, so it waits for the page; null when the load failed. */
    fun load(page: Int, pageSize: Int): List<NotificationItem>? {
        state = runBlocking { repository.getNotifications(parentOrgId, page, pageSize) }
        return (state as? Resource.Success)?.data
    }
}
