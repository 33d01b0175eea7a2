package thread

/** Message threads over the API, the messages list and its sync. */
class MessageThreadRepository(val api: Any?, val messagesListDao: Any?, val sync: Any?, val source: Any?, val userRepository: Any?, val localSource: Any?, val settings: Any?)
