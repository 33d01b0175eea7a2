package app.utils

/** The id a documents request takes for a folder id: -1 (back to the root) when there is none. */
val Long?.directoryId: Long get() = this ?: -1L
