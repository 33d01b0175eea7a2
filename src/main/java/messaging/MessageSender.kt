package messaging

/** Sends chat messages through the chat API and the worker store. */
class MessageSender(val chatApi: Any?, val workerStore: Any?, val settings: Any?, val scope: Any?)
