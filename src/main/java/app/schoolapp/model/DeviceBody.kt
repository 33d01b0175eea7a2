package app.schoolapp.model

import com.google.gson.annotations.SerializedName

/** The device fields sent with a session update; a null field is left as it is. */
data class DeviceBody(
    @SerializedName("uuid") val uuid: String? = null,
    @SerializedName("sku") val sku: String? = null,
    @SerializedName("token") val token: String? = null
)
