/*
 * A student's reward; its integer pointThreshold orders it in StudentRewardComparator.
 */
package uimodel

data class StudentRewardUI(
    val id: String,
    val type: String,
    val pointThreshold: Int,
    val description: String,
    val imageId: String,
    val status: String
)
