package rooms

/** A chat room of the badge client. */
class ChatRoom(val source: Any?, val userRepository: Any?, val schoolId: Int, val roomClient: Any?)
