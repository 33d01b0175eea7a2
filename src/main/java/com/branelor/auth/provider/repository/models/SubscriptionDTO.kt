/*
 * Gson model of a type, an id and a list of subscription items, each field null when its key is
 * absent.
 */
package com.branelor.auth.provider.repository.models

import com.google.gson.annotations.SerializedName

data class SubscriptionDTO(
    @SerializedName("type") val type: String? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("subscriptions") val subscriptions: List<SubscriptionItemDTO>? = null
) {
    /**
     * A null mobileEnabled means the key was absent, not false.
     */
    data class SubscriptionItemDTO(
        @SerializedName("name") val name: String? = null,
        @SerializedName("mobile_enabled") val mobileEnabled: Boolean? = null
    )
}
