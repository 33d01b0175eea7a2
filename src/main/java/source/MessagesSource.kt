package source

/** Built by [MessagesSourceFactory]. */
class MessagesSource(val first: Any?, val second: Any?)
