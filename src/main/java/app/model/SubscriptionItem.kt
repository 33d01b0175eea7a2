/*
 * Names one subscription item and whether it is mobile-enabled.
 */
package app.model

data class SubscriptionItem(
    val name: String = "",
    val mobileEnabled: Boolean = false,
)
