package rooms

/** Chat rooms of the badges service at [badgesUrl]. */
class ChatRoomSource(val badgesUrl: String, val client: Any?, val userRepository: Any?)
