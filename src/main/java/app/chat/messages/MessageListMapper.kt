/*
 * Converts domain messages into MessageUI models for paged chat lists, one for one and in order.
 * The sender and attachments go through the shared mapper from MessagesDependencies. Associations,
 * flag details and message type are mapped here, and missing or unknown values get fixed defaults
 * instead of failing.
 */
package app.chat.messages

import androidx.arch.core.util.Function
import app.chat3.MessageFlagStatus
import app.chat3.ResolutionType
import com.branelor.chat.message_thread.provider.domain.models.Message
import com.branelor.chat.ui.models.AssociationUI
import com.branelor.chat.ui.models.FlagDetailsUI
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.ReporterUI
import app.chat.models.AssociationType as AssociationScreenType
import app.chat.models.MessageType

class MessageListMapper(
    private val dependencies: MessagesDependencies
) :
    Function<List<Message>, List<MessageUI>> {

    /**
     * Reads the mapper from dependencies for each message, so the output has the same length and
     * order as the input, and an empty input gives an empty list.
     */
    override fun apply(t: List<Message>): List<MessageUI> = t.map { message ->
        val mapper = dependencies.mapper
        MessageUI(
            deliveryId = message.deliveryId,
            id = message.id,
            content = message.content,
            chatThreadId = message.chatThreadId,
            status = message.status,
            createdAt = message.createdAt,
            createdBy = mapper.toRecipientUI(message.createdBy),
            associationUI = message.association.run {
                // An unspecified resource type maps to no association, while assignment and PBIS
                // types carry the association's id and title into their matching UI class.
                when (type) {
                    AssociationScreenType.RESOURCE_TYPE_UNSPECIFIED -> null
                    AssociationScreenType.RESOURCE_TYPE_ASSIGNMENT -> AssociationUI.AssignmentUI(
                        id,
                        title
                    )
                    AssociationScreenType.RESOURCE_TYPE_PBIS -> AssociationUI.PbisNoteUI(id, title)
                }
            },
            messageAttachments = message.messageAttachments.map { mapper.toAttachmentUIWithDate(it, message.createdAt) },
            isFlagged = message.isFlagged,
            flagDetails = FlagDetailsUI(
                status = try {
                    // A null flagDetails or status becomes an empty name, and any name that
                    // matches no MessageFlagStatus constant makes valueOf throw, which the catch
                    // below handles.
                    MessageFlagStatus.valueOf(message.flagDetails?.status ?: "")
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                    // After the stack trace is printed, the status falls back to UNSPECIFIED, so a
                    // bad status name doesn't abort mapping of the list.
                    MessageFlagStatus.MESSAGE_FLAG_STATUS_UNSPECIFIED
                },
                messageFlagId = message.flagDetails?.messageFlagId ?: "",
                reportedBy = ReporterUI(
                    firstName = message.flagDetails?.reportedBy?.firstName ?: "",
                    friendlyId = message.flagDetails?.reportedBy?.friendlyId ?: "",
                    id = message.flagDetails?.reportedBy?.id ?: "",
                    lastName = message.flagDetails?.reportedBy?.lastName ?: "",
                    userId = message.flagDetails?.reportedBy?.userId ?: ""
                ),
                resolvedAt = message.flagDetails?.resolvedAt ?: "",
                resolutionType = try {
                    ResolutionType.valueOf(message.flagDetails?.resolutionType ?: "")
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                    // Resolution type uses the same fallback: a missing or unknown name counts as
                    // unresolved.
                    ResolutionType.RESOLUTION_TYPE_UNRESOLVED
                }
            ),
            messageType = message.messageType ?: MessageType.MESSAGE_TYPE_DEFAULT,
            markAsRead = message.markAsRead,
            visibility = message.visibility
        )
    }
}
