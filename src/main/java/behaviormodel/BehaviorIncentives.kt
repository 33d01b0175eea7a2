package behaviormodel

/**
 * Body of the call for a class's behaviour incentives; no caller reads its fields.
 */
class BehaviorIncentives
