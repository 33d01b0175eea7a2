/*
 * A reward for display; its point threshold is kept as text.
 */
package uimodel

data class RewardUI(
    val id: String,
    val name: String,
    val pointThreshold: String,
    val image: String,
    val unlocked: Boolean
)
