package app.chat.entities

import app.chat.Participant
import app.chat.models.Association
import app.chat.models.MessageType
import com.branelor.chat.message_thread.provider.domain.models.MessageAttachment
import com.branelor.chat.message_thread.provider.repository.remote.models.FlagDetailsDTO

/**
 * A message as the local cache keeps it. status is 1 while sending, 2 when sending failed and 3
 * once sent.
 */
data class MessageEntity(
    val id: String,
    val deliveryId: String,
    val chatThreadId: String,
    val createdAt: String,
    val createdBy: Participant,
    val association: Association,
    val attachments: List<MessageAttachment>,
    val content: String,
    val status: Int,
    val isFlagged: Boolean,
    val flagDetails: FlagDetailsDTO?,
    val messageType: MessageType,
    val markAsRead: Boolean,
    val visibility: String
)
