/*
 * NotificationsRepository maps each page entry through this mapper. The factory builds a new
 * mapper on each get, and InstanceHolder keeps one shared factory.
 */
package notificationsmapper

import javax.inject.Provider
import notificationsdata.NotificationItem
import notificationsdata.NotificationResponse

/** Maps the backend's notification to the screen's; missing texts are empty. */
class NotificationMapper {
    fun map(response: NotificationResponse) =
        NotificationItem(response.id, response.title.orEmpty(), response.message.orEmpty())
}

class NotificationMapperFactory : Provider<NotificationMapper> {
    override fun get() = NotificationMapper()

    object InstanceHolder {
        @JvmField
        val INSTANCE = NotificationMapperFactory()
    }
}
