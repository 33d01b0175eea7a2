package app.rooms

/**
 * The signed-in user's rooms account: who they are in the rooms (classes) part of the app and
 * which district and school region they belong to. Every field defaults to empty, so RoomsInfo()
 * stands for "not loaded" or "signed out".
 */
data class RoomsInfo(
    val id: String = "",
    val userId: String = "",
    val accountId: String = "",
    val userRole: String = "",
    val userType: String = "",
    val fullUserName: String = "",
    val avatarImageUrl: String = "",
    val room: String = "",
    val userName: String = "",
    val districtId: String = "",
    val schoolRegionId: String = ""
)
