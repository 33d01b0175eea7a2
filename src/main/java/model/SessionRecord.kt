package model

/**
 * One session the student is in, from the overview's records.
 */
data class SessionRecord(val id: String = "", val name: String = "")
