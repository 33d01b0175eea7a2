package app.schoolapp

import app.common.Resource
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
    private val parentOrgId: Long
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
}
