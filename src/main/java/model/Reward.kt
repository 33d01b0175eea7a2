package model

/**
 * A behaviour reward (incentive) a student unlocks at [pointThreshold] points.
 */
data class Reward(
    val id: String = "",
    val type: String = "",
    val pointThreshold: Int = 0,
    val description: String = "",
    val imageId: String = "",
    val status: String = ""
)
