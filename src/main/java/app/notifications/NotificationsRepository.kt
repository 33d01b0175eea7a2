package app.notifications

import com.branelor.app.home.ui.GroupCount
import app.common.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import notifications.NotificationsApi
import q3.getResource

/**
 * The organization's push notification groups and the user's subscriptions to them. [groups]
 * stays empty until a load succeeds.
 */
class NotificationsRepository(
    private val api: NotificationsApi,
    private val parentOrgId: Long
) {

    val groups = MutableStateFlow<List<NotificationGroup>>(emptyList())

    /** Loads the groups when collected. */
    val groupsFlow: Flow<List<NotificationGroup>> get() = flow { emit(fetchGroups()) }

    /** Loads the groups into [groups]: emits Loading, then the result. */
    fun sync(): Flow<Resource<List<NotificationGroup>>> = flow {
        emit(Resource.Loading())
        val result = getResource { api.getGroups(parentOrgId) }
        if (result is Resource.Success) {
            groups.value = result.data.orEmpty()
        }
        emit(result)
    }

    /** The groups from the server; empty when the call fails. */
    suspend fun fetchGroups(): List<NotificationGroup> {
        val result = getResource { api.getGroups(parentOrgId) }
        return if (result is Resource.Success) result.data.orEmpty() else emptyList()
    }

    /** The user's groups, each with whether the user gets it (the combined feed's banner). */
    suspend fun getNotificationSettings(): List<GroupCount> = loadGroups().map { GroupCount(it.id, it.subscribed) }

    /** The groups already loaded, else those from the server. */
    suspend fun loadGroups(): List<NotificationGroup> = groups.value.ifEmpty { fetchGroups() }

    /**
     * Subscribes ([subscribe]) or unsubscribes the user [userId] to the group's topic. Emits
     * Loading, then the result; an Error carries the HTTP code. [resend] marks a repeat after the
     * session was reloaded; the call is the same.
     */
    fun updateSubscription(
        name: String,
        groupId: Long,
        userId: Long,
        subscribe: Boolean,
        resend: Boolean = false
    ): Flow<Resource<Unit>> = flow {
        emit(Resource.Loading())
        emit(getResource {
            if (subscribe) api.subscribe(groupId, userId) else api.unsubscribe(groupId, userId)
        })
    }
}
