package roomclient

/** Client of the badges service at [badgesUrl]. */
class RoomClient(val badgesUrl: String, val client: Any?)
