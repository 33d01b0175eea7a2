package app.schoolapp

import android.Manifest
import app.common.Resource
import app.common.SharedPreferencesManager
import app.schoolapp.model.DeviceBody
import app.schoolapp.model.Session
import application.ApplicationApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import q3.getResource

/**
 * Holds the school app's session on this device. The session stays null until [fetchSession] or
 * a device update loads it; a failed call leaves it as it was.
 */
class SchoolAppRepository(
    private val api: ApplicationApi,
    private val parentOrgId: Long,
    private val preferences: SharedPreferencesManager
) {

    /** Callers launch token registration here, so it outlives the screen that asked. */
    val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val session = MutableStateFlow<Session?>(null)
    val sessionFlow: StateFlow<Session?> get() = session

    fun fetchSession(): Flow<Resource<Session>> = flow {
        emit(Resource.Loading())
        val result = getResource { api.getSession(parentOrgId) }
        if (result is Resource.Success) {
            session.value = result.data
        }
        emit(result)
    }

    suspend fun updateDevice(uuid: String?, sku: String?, token: String?): Resource<Session> {
        val result = getResource { api.updateDevice(parentOrgId, DeviceBody(uuid, sku, token)) }
        if (result is Resource.Success) {
            session.value = result.data
        }
        return result
    }

    /** Sends the device's push token; the uuid and sku are left as they are. */
    suspend fun registerToken(token: String) {
        updateDevice(null, null, token)
    }

    /** Whether the user has put off the notification-permission prompt; the flag is kept. */
    private val promptDismissed = MutableStateFlow(isFlagSet(Manifest.permission.POST_NOTIFICATIONS))
    val permissionPromptDismissed: StateFlow<Boolean> get() = promptDismissed

    /** Records that the prompt for [permission] was answered without granting it. */
    fun requestPermission(permission: String) {
        setFlag(permission)
        if (permission == Manifest.permission.POST_NOTIFICATIONS) promptDismissed.value = true
    }

    fun isFlagSet(key: String): Boolean = preferences.isPreciousSharedPreferenceFlagTrue(key)

    fun setFlag(key: String) = preferences.modifyPreciousSharedPreferenceFlag(key)
}
