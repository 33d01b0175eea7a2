/*
 * Fetches a page through getResource and converts the answer into the screen's items.
 */
package notificationsdata

import app.common.Resource
import notificationsmapper.NotificationMapper
import q3.getResource

/** The organization's sent notifications, mapped for the screen. */
class NotificationsRepository(private val api: NotificationsApi, private val mapper: NotificationMapper) {

    /**
     * Success maps each entry with the mapper, and a null body or list gives none. Error keeps its
     * error and code, and any other state becomes an empty Error.
     */
    suspend fun getNotifications(parentOrgId: Long, page: Int, pageSize: Int): Resource<List<NotificationItem>> =
        when (val result = getResource { api.getNotifications(parentOrgId, page, pageSize) }) {
            is Resource.Success -> Resource.Success(result.data?.notifications.orEmpty().map(mapper::map))
            is Resource.Error -> Resource.Error(error = result.error, code = result.code)
            else -> Resource.Error()
        }
}
