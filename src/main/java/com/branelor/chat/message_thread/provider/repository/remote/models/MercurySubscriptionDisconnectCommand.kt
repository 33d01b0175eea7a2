package com.branelor.chat.message_thread.provider.repository.remote.models

import com.google.gson.annotations.SerializedName

/**
 * Ends a Mercury subscription: chatId is the id its "start" frame carried.
 */
data class MercurySubscriptionDisconnectCommand(
    @SerializedName("id")
    val chatId: String,
    @SerializedName("type")
    val type: String = "stop"
)
