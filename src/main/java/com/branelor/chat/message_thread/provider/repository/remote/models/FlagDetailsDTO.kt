package com.branelor.chat.message_thread.provider.repository.remote.models

import com.google.gson.annotations.SerializedName

/**
 * The flag on a message: status and resolutionType hold the names of MessageFlagStatus and
 * ResolutionType. Every field may be missing, so FlagDetailsDTO() is an empty flag.
 */
data class FlagDetailsDTO(
    @SerializedName("status")
    val status: String? = null,
    @SerializedName(value = "message_flag_id", alternate = ["messageFlagId"])
    val messageFlagId: String? = null,
    @SerializedName(value = "reported_by", alternate = ["reportedBy"])
    val reportedBy: Reporter? = null,
    @SerializedName(value = "resolved_at", alternate = ["resolvedAt"])
    val resolvedAt: String? = null,
    @SerializedName(value = "resolution_type", alternate = ["resolutionType"])
    val resolutionType: String? = null
)
