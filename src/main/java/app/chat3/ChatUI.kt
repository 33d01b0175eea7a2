/*
 * Row state of a chat thread. When it is built, it derives the display name, avatar and role from
 * whichever participant's full name matches the first comma-separated entry of the title.
 */
package app.chat3

import com.branelor.georgetownsc.R

data class ChatUI(
    val id: String = "",
    val title: String = "",
    val attachmentCount: String = "",
    val timeAgo: String = "",
    val unreadMessages: Boolean = false,
    val unreadMessagesCount: Int = 0,
    val participants: List<ParticipantUI> = listOf(),
    val lastMessage: String = "",
    val totalParticipants: Int = 0,
    val flaggedMessageCount: Int = 0,
    val isFlagged: Boolean = false,
    val wards: List<String> = listOf(),
    val sentBy: String = "",
    val threadType: String = ""
) {
    /**
     * Only first names, joined with the default ", " separator.
     */
    val participantNames: String =
        participants.joinToString { it.firstName }

    val avatar: String
    val role: Int
    val name: String

    /**
     * Example: the title "Ann Lee, Bo Kim" gives " Bo Kim" with its leading space, and an empty
     * title gives "".
     */
    val titleLastPart: String = title.split(",").lastOrNull() ?: ""
    val lastParticipantAvatar: String

    init {
        // The participant whose full name is the first entry of the comma-separated title
        val firstParticipant: ParticipantUI? = participants.firstOrNull {
            // The match is exact, so an entry carrying extra spaces matches nobody.
            it.fullName() == title.split(",").firstOrNull()
        }
        val lastParticipant: ParticipantUI? = participants.lastOrNull()
        avatar = firstParticipant?.avatar ?: ""
        // With no matching participant, the avatar is empty and the role falls back to the staff
        // label.
        role = firstParticipant?.role ?: R.string.staff_participant
        // The name then falls back to the title's first comma entry, as it stands.
        name = firstParticipant?.fullName() ?: title.split(",").firstOrNull() ?: ""
        lastParticipantAvatar = lastParticipant?.avatar ?: ""
    }
}
