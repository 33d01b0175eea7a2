package notificationsrepo

import javax.inject.Provider
import notificationsdata.NotificationsApi
import notificationsdata.NotificationsRepository
import notificationsmapper.NotificationMapper

/** The repository over [service] and [mapper]; [kind] 1 is the only one. */
class NotificationsRepositoryFactory(
    private val service: Provider<NotificationsApi>,
    private val mapper: Provider<NotificationMapper>,
    private val kind: Int
) : Provider<NotificationsRepository> {
    override fun get() = NotificationsRepository(service.get(), mapper.get())
}
