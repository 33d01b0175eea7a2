package streams

/** The stream's filter tabs, in tab order; [apiValue] is the list_type the server takes. */
enum class StreamListType(val apiValue: String) {
    ALL("all"),
    TEACHER("teacher")
}
