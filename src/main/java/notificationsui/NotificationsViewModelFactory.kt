package notificationsui

import androidx.lifecycle.ViewModel
import id.Feed
import javax.inject.Provider
import notifications.NotificationsViewModel
import notificationsusecase.GetNotificationsUseCase

/** The notifications screen's view model; [kind] 0 is the only one. */
class NotificationsViewModelFactory(
    private val feed: Provider<Feed>,
    private val useCase: Provider<GetNotificationsUseCase>,
    private val kind: Int
) : Provider<ViewModel> {
    override fun get(): ViewModel = NotificationsViewModel(feed.get(), useCase.get())
}
