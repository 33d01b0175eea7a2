package behaviormodel

import model.Reward

/**
 * Body of the call for the behaviour incentives (rewards) and their point thresholds.
 */
data class BehaviorIncentives(val incentives: List<Reward>? = null)
