package app.schoolapp.model

import com.google.gson.annotations.SerializedName

/**
 * The school app's session on this device: the user id push topics are sent under, the device's
 * uuid and its push token (empty until registered).
 */
data class Session(
    @SerializedName("id") val id: Long = 0L,
    @SerializedName("uuid") val uuid: String = "",
    @SerializedName("token") val token: String? = null
)
