package threading

/** Built by [MessageThreadFactory]. */
class MessageThread(val repository: Any?, val defaults: Any?)
