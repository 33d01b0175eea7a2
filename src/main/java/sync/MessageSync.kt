package sync

/** Syncs the messages list kept in [com.branelor.chat.messages.list.provider.repository.local.MessagesListDB]. */
class MessageSync(val db: com.branelor.chat.messages.list.provider.repository.local.MessagesListDB)
