package models

/** A row of the schools menu. */
data class School(val id: Long, val name: String)
