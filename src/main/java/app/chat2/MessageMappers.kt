/*
 * Converts between chat domain models and the UI models used by the message thread screens.
 * Participants become recipients or thread participants, two kinds of source attachment become
 * AttachmentItem, and a MessageUI is turned back into a domain Message. Participant types are
 * strings in the domain and string resource IDs in the UI, so toParticipantTypeResId and the
 * reverse mapping in toMessage must stay in step.
 */
package app.chat2

import app.chat.Participant
import app.attachments.AttachmentItem
import app.chat.models.ChatThread
import app.chat3.ParticipantUI
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.chat.message_thread.provider.domain.models.Message
import com.branelor.chat.message_thread.provider.domain.models.MessageAttachment
import com.branelor.chat.message_thread.provider.repository.remote.models.FlagDetailsDTO
import com.branelor.chat.message_thread.provider.repository.remote.models.Reporter
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.RecipientUI
import com.branelor.chat.ui.models.ThreadUI
import com.branelor.georgetownsc.R

object MessageMappers {

    // ----------------------------------------------------------------
    // Mappers from CHAT Domain Models to CHAT TWO UI models
    // ----------------------------------------------------------------

    fun toRecipientUI(participant: Participant): RecipientUI {
        // The role becomes a string resource ID through toParticipantTypeResId, which is the value
        // RecipientRoleSortKey later compares when ordering recipients.
        return RecipientUI(
            id = participant.id,
            userId = participant.userId,
            firstName = participant.firstName,
            lastName = participant.lastName,
            avatarUrl = participant.avatarUrl,
            email = participant.email,
            role = toParticipantTypeResId(participant.participantType),
            wards = participant.wards,
        )
    }

    /**
     * Each participant is reduced to its id, names, avatar and role resource. userId, email and
     * wards are not carried into ParticipantUI.
     */
    fun toThreadUI(chatThread: ChatThread): ThreadUI {
        return ThreadUI(
            id = chatThread.id,
            participants = chatThread.participants.map { participant ->
                ParticipantUI(
                    participant.id,
                    participant.firstName,
                    participant.lastName,
                    participant.avatarUrl,
                    toParticipantTypeResId(participant.participantType),
                )
            },
        )
    }

    /**
     * Both "staff" and "PARTICIPANT_TYPE_STAFF" give the staff label, and any other string shows
     * as a student. For example, "PARTICIPANT_TYPE_GUARDIAN" gives R.string.guardian_type, while
     * "teacher" gives R.string.student_type.
     */
    fun toParticipantTypeResId(participantType: String): Int {
        return when (participantType) {
            "staff" -> R.string.staff_type
            "PARTICIPANT_TYPE_GUARDIAN" -> R.string.guardian_type
            "PARTICIPANT_TYPE_STAFF" -> R.string.staff_type
            else -> R.string.student_type // Default fallback
        }
    }

    /**
     * Used for message attachments, which take their createdAt from the caller. localFileUri is
     * always null here.
     */
    fun toAttachmentUIWithDate(
        attachment: MessageAttachment,
        createdAt: String,
    ): AttachmentItem =
        AttachmentItem(
            id = attachment.id,
            name = attachment.fileName,
            url = attachment.url,
            contentType = attachment.mimeType,
            localFileUri = null,
            createdAt = createdAt,
            isFlagged = attachment.isFlagged,

        )

    /**
     * Takes the url and content type from public_url and mime_type on the attachments-provider
     * model. No createdAt is set.
     */
    fun toAttachmentUI(attachment: Attachment): AttachmentItem {
        return AttachmentItem(
            id = attachment.id,
            name = attachment.fileName,
            url = attachment.public_url,
            contentType = attachment.mime_type,
            localFileUri = null,
            isFlagged = attachment.isFlagged,
        )
    }

    // Maps a UI message back to the domain model
    fun toMessage(message: MessageUI): Message {
        // Builds the domain Message field by field. The attachment name fills both altText and
        // fileName. The flag status and resolution type are sent as their enum constant names.
        return Message(
            id = message.id,
            chatThreadId = message.chatThreadId,
            createdAt = message.createdAt,
            createdBy = Participant(
                id = message.createdBy.id,
                participantType = when (message.createdBy.role) {
                    // The reverse mapping is lossy. A sender typed "staff" comes back as
                    // "PARTICIPANT_TYPE_STAFF", and any unknown type that was shown as a student
                    // comes back as "PARTICIPANT_TYPE_STUDENT".
                    R.string.staff_type -> "PARTICIPANT_TYPE_STAFF"
                    R.string.guardian_type -> "PARTICIPANT_TYPE_GUARDIAN"
                    else -> "PARTICIPANT_TYPE_STUDENT"
                },
                userId = message.createdBy.userId,
                firstName = message.createdBy.firstName,
                lastName = message.createdBy.lastName,
                avatarUrl = message.createdBy.avatarUrl,
                email = message.createdBy.email,
                wards = message.createdBy.wards,
            ),
            messageAttachments = message.messageAttachments.map { attachment ->
                MessageAttachment(
                    id = attachment.id,
                    altText = attachment.name,
                    fileName = attachment.name,
                    url = attachment.url,
                    mimeType = attachment.contentType,
                    isFlagged = attachment.isFlagged,
                )
            },
            content = message.content,
            status = message.status,
            isFlagged = message.isFlagged,
            flagDetails = FlagDetailsDTO(
                reportedBy = Reporter(
                    firstName = message.flagDetails.reportedBy.firstName,
                    friendlyId = message.flagDetails.reportedBy.friendlyId,
                    id = message.flagDetails.reportedBy.id,
                    lastName = message.flagDetails.reportedBy.lastName,
                    userId = message.flagDetails.reportedBy.userId
                ),
                status = message.flagDetails.status.name,
                messageFlagId = message.flagDetails.messageFlagId,
                resolvedAt = message.flagDetails.resolvedAt,
                resolutionType = message.flagDetails.resolutionType.name,
            ),
            deliveryId = message.deliveryId,
        )
    }
}
