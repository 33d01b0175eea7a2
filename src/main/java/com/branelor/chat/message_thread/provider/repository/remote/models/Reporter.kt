package com.branelor.chat.message_thread.provider.repository.remote.models

import com.google.gson.annotations.SerializedName

/**
 * Who reported a flagged message; every field may be missing.
 */
data class Reporter(
    @SerializedName(value = "first_name", alternate = ["firstName"])
    val firstName: String? = null,
    @SerializedName(value = "friendly_id", alternate = ["friendlyId"])
    val friendlyId: String? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName(value = "last_name", alternate = ["lastName"])
    val lastName: String? = null,
    @SerializedName(value = "user_id", alternate = ["userId"])
    val userId: String? = null
)
