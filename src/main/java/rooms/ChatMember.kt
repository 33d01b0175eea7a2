package rooms

/** The current member of a [ChatRoom]. */
class ChatMember(val chatRoom: ChatRoom)
