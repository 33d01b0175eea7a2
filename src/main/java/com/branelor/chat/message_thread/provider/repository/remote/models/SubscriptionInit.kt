package com.branelor.chat.message_thread.provider.repository.remote.models

import com.google.gson.annotations.SerializedName

/**
 * The first frame sent on a Mercury (GraphQL over WebSocket) connection, before any subscription.
 */
data class SubscriptionInit(
    @SerializedName("type")
    val type: String = "connection_init"
)
