package behaviormodel

import model.Note

/**
 * Body of the call for a student's behaviour notes.
 */
data class BehaviorNotes(val notes: List<Note>? = null)
