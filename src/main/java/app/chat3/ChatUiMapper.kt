/*
 * Turns a Chat into the ChatUI row model and turns a ChatUI into the ThreadUI used by the chat
 * screens. Along the way, participant type strings become role string resources.
 */
package app.chat3

import app.chat.Chat
import com.branelor.chat.ui.models.ThreadUI
import com.branelor.georgetownsc.R

/**
 * A title built from participants joins "First Last" entries with ", ", so ChatUI's split on ","
 * gives a first entry that equals the first participant's fullName().
 */
object ChatUiMapper {
    /**
     * A thread of the list as its row shows it; a thread without a title is named by its
     * participants.
     */
    fun convert(chat: Chat): ChatUI = ChatUI(
        id = chat.id,
        title = chat.title.ifEmpty { chat.participants.joinToString { "${it.firstName} ${it.lastName}" } },
        attachmentCount = chat.attachmentCount,
        timeAgo = chat.lastMessageSentAt,
        unreadMessages = chat.unreadMessages,
        unreadMessagesCount = chat.unreadMessagesCount,
        participants = chat.participants.map {
            // Each participant is copied field by field: avatarUrl becomes avatar and the type
            // string becomes a label resource id.
            ParticipantUI(it.id, it.firstName, it.lastName, it.avatarUrl, participantRole(it.participantType))
        },
        lastMessage = chat.lastMessageSent,
        totalParticipants = chat.totalParticipants,
        flaggedMessageCount = chat.flaggedMessageCount,
        isFlagged = chat.isFlagged,
        wards = chat.wards,
        sentBy = chat.sentBy,
        threadType = chat.threadType
    )

    /** Guardians and students have their own labels; everyone else reads as staff. */
    private fun participantRole(participantType: String): Int = when (participantType) {
        "PARTICIPANT_TYPE_GUARDIAN" -> R.string.guardian_participant
        "PARTICIPANT_TYPE_STUDENT" -> R.string.student_participant
        else -> R.string.staff_participant
    }

    /**
     * Gives the same result as toThreadUi, because it only forwards to it.
     */
    fun mapChatUIToThreadUI(item: ChatUI): ThreadUI = toThreadUi(item)

    fun toThreadUi(item: ChatUI): ThreadUI {
        // Participants are rebuilt as new ParticipantUI objects with the same fields. Wards are
        // joined into one string with ", ", so an empty list gives "".
        return ThreadUI(
            id = item.id,
            participants = item.participants.map { s ->
                ParticipantUI(
                    id = s.id,
                    firstName = s.firstName,
                    lastName = s.lastName,
                    avatar = s.avatar,
                    role = s.role
                )
            },
            wards = item.wards.joinToString(),
            threadType = item.threadType
        )
    }
}
