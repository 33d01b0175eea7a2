/*
 * Forms the body that records a device's push token under a numeric client id.
 */
package com.branelor.auth.provider.repository.models

import com.google.gson.annotations.SerializedName

/**
 * fcmToken is sent under the device_token key, and application has a fixed default.
 */
data class RecordDeviceBody(
    @SerializedName("application") val application: String = "school_app_android",
    @SerializedName("device_token") val fcmToken: String,
    @SerializedName("client_id") val clientId: Int
)
