package notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.common.Resource
import app.coreui.NavigationViewModel
import app.di.Feed
import notificationsdata.NotificationItem
import notificationsusecase.GetNotificationsUseCase

/** The notifications the organization has sent, page by page. */
class NotificationsViewModel(feed: Feed, useCase: GetNotificationsUseCase) : NavigationViewModel() {
    private val source = useCase.apply { parentOrgId = feed.organizationId }

    /** Pages of 20 notifications. */
    val notifications: LiveData<PagedList<NotificationItem>> = LivePagedListBuilder(
        source,
        PagedList.Config.Builder().setPageSize(20).setInitialLoadSizeHint(20).setEnablePlaceholders(false).build()
    ).build()

    /** The answer of the load behind each list, once the list has reached the screen. */
    val state: LiveData<Resource<List<NotificationItem>>> = MediatorLiveData<Resource<List<NotificationItem>>>().apply {
        addSource(notifications) { value = source.state }
    }
}
