package behaviormodel

/**
 * Body of the call for a student's behaviour notes; no caller reads its fields.
 */
class BehaviorNotes
