package app.classes

/**
 * The search text and status the classes list is filtered by; null clears each.
 */
class ClassesFilter(
    var query: String? = null,
    var status: String? = null
)
