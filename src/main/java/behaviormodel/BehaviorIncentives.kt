package behaviormodel

/** Body of a BehaviorApi response; its fields join with the behavior screens. */
class BehaviorIncentives
