/*
 * Describes a subscription by type and id, with items defaulting empty.
 */
package app.model


data class Subscription(
    val type: String = "",
    val id: Int = 0,
    val subscriptions: List<SubscriptionItem> = emptyList(),
)
