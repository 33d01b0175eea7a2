package behaviormodel

/**
 * Body of the call for one student's incentives; no caller reads its fields.
 */
class StudentIncentives
