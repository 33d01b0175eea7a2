package app.chat3

import com.branelor.chat.ui.models.ThreadUI

object ChatUiMapper {
    /**
     * Copies each participant, and joins wards with ", ", so ["A", "B"] becomes "A, B".
     */
    fun toThreadUi(item: ChatUI): ThreadUI {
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
