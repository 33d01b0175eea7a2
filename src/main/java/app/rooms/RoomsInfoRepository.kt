package app.rooms

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import rooms.RoomsInfoApi

/**
 * Holds the user's rooms account. The values stay empty until [refresh] loads them, and a failed
 * call leaves them as they were. Logout resets them by assigning the flows directly.
 */
class RoomsInfoRepository(private val api: RoomsInfoApi) {

    val roomsInfo = MutableStateFlow(RoomsInfo())

    /** The same value as [roomsInfo], read-only. */
    val roomsInfoFlow: StateFlow<RoomsInfo> get() = roomsInfo

    val guardianRoomsInfo = MutableStateFlow(RoomsInfo())

    val selectedRooms = MutableStateFlow<List<RoomsInfo>>(emptyList())

    val roomsFilter = MutableStateFlow(RoomsFilter())

    suspend fun refresh() {
        val response = api.getRoomsInfo()
        response.body()?.takeIf { response.isSuccessful }?.let { roomsInfo.value = it }
        val guardianResponse = api.getGuardianRoomsInfo()
        guardianResponse.body()?.takeIf { guardianResponse.isSuccessful }?.let { guardianRoomsInfo.value = it }
    }
}
