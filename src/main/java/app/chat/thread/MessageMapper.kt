/*
 * Converts chat data between three forms: API DTOs, the domain ChatThread, Message and Participant
 * models, and the cache's MessageEntity and UserEntity. toChatThread maps a thread, sending its
 * last message through toMessage(dto) and its users through toParticipant. toMessage(entity) and
 * toMessageEntity copy a cached message field by field in each direction. toUser adds a guardian's
 * wards, and toUpdatedMessage turns a pushed flag change into a partial message. Unknown
 * association or message type names fall back to the UNSPECIFIED and DEFAULT enum values, and the
 * mapper keeps no state.
 */
package app.chat.thread

import app.chat.Participant
import app.chat.dto.MessageUpdateDto
import app.chat.entities.MessageEntity
import app.chat.entities.UserEntity
import app.chat.models.Association
import app.chat.models.AssociationType
import app.chat.models.ChatThread
import app.chat.models.MessageType
import chat.dto.ChatThreadDTO
import chat.dto.MessageDTO
import com.branelor.chat.message_thread.provider.domain.models.Message
import com.branelor.chat.message_thread.provider.domain.models.MessageAttachment
import users.UserDto

/**
 * Maps the chat API's threads and messages to the domain models, and messages and participants
 * to and from the local cache. Missing values become empty strings, zero or false.
 */
class MessageMapper {

    /**
     * A null DTO still yields a thread, with an empty id, no participants and a default last
     * message of status 3. totalParticipants counts the DTO's own list, so three participants give
     * 3 and a null list gives 0.
     */
    fun toChatThread(dto: ChatThreadDTO?): ChatThread = ChatThread(
        id = dto?.id.orEmpty(),
        termId = dto?.termId.orEmpty(),
        classId = dto?.classId.orEmpty(),
        title = dto?.title.orEmpty(),
        lastMessageSent = dto?.lastMessage?.let { toMessage(it) } ?: Message(status = 3),
        participants = dto?.participants.orEmpty().map { toParticipant(it) },
        unreadMessagesCount = dto?.unreadMessagesCount ?: 0,
        totalParticipants = dto?.participants?.size ?: 0,
        className = dto?.className.orEmpty(),
        sectionId = dto?.sectionId.orEmpty(),
        createdAt = dto?.createdAt.orEmpty(),
        updatedAt = dto?.updatedAt.orEmpty()
    )

    /** A message from the API counts as sent (status 3). */
    fun toMessage(dto: MessageDTO): Message = Message(
        id = dto.id.orEmpty(),
        deliveryId = dto.deliveryId.orEmpty(),
        chatThreadId = dto.chatThreadId.orEmpty(),
        createdAt = dto.createdAt.orEmpty(),
        createdBy = dto.createdBy?.let { toParticipant(it) } ?: Participant(),
        association = Association(
            dto.association?.id.orEmpty(),
            dto.association?.text.orEmpty(),
            AssociationType.values().find { it.name == dto.association?.type }
                ?: AssociationType.RESOURCE_TYPE_UNSPECIFIED
        ),
        messageAttachments = dto.attachments.orEmpty().map {
            // The arguments are positional, so id, altText, fileName, mimeType and url must stay
            // in the constructor's order.
            MessageAttachment(it.id.orEmpty(), it.altText.orEmpty(), it.fileName.orEmpty(), it.mimeType.orEmpty(), it.url.orEmpty())
        },
        content = dto.content.orEmpty(),
        status = 3,
        isFlagged = dto.isFlagged ?: false,
        flagDetails = dto.flagDetails,
        messageType = MessageType.values().find { it.name == dto.messageType } ?: MessageType.MESSAGE_TYPE_DEFAULT,
        visibility = dto.visibility.orEmpty()
    )

    /**
     * Keeps the cached status and markAsRead, so a message stored as sending (1) or failed (2)
     * stays that way. toMessage(dto), by contrast, always sets 3.
     */
    fun toMessage(entity: MessageEntity): Message = Message(
        id = entity.id,
        deliveryId = entity.deliveryId,
        chatThreadId = entity.chatThreadId,
        createdAt = entity.createdAt,
        createdBy = entity.createdBy,
        association = entity.association,
        messageAttachments = entity.attachments,
        content = entity.content,
        status = entity.status,
        isFlagged = entity.isFlagged,
        flagDetails = entity.flagDetails,
        messageType = entity.messageType,
        markAsRead = entity.markAsRead,
        visibility = entity.visibility
    )

    /**
     * The positional arguments follow MessageEntity's declared order; swapping two String fields
     * would still compile.
     */
    fun toMessageEntity(message: Message): MessageEntity = MessageEntity(
        message.id,
        message.deliveryId,
        message.chatThreadId,
        message.createdAt,
        message.createdBy,
        message.association,
        message.messageAttachments,
        message.content,
        message.status,
        message.isFlagged,
        message.flagDetails,
        message.messageType,
        message.markAsRead,
        message.visibility
    )

    /**
     * A participant with no wards of its own gets the names of the [participants] it is a guardian
     * of, comma separated.
     */
    fun toUser(participant: Participant, participants: List<Participant>): UserEntity = UserEntity(
        participant.id,
        participant.userId,
        participant.firstName,
        participant.lastName,
        participant.avatarUrl,
        participant.email,
        participant.participantType,
        participant.wards.ifEmpty {
            // Wards are matched by userId against each participant's guardians. For example, two
            // participants whose guardians include this userId give "First1 Last1, First2 Last2",
            // using joinToString's default separator. No match gives an empty string.
            participants.filter { ward -> ward.guardians.any { it.userId == participant.userId } }
                .joinToString { "${it.firstName} ${it.lastName}" }
        }
    )

    /** Only the id, the thread and the flag of the update are known; the rest stays default. */
    fun toUpdatedMessage(dto: MessageUpdateDto): Message = Message(
        id = dto.id.orEmpty(),
        chatThreadId = dto.chatThreadId.orEmpty(),
        status = 3,
        isFlagged = dto.isFlagged ?: false
    )

    /**
     * Only these seven fields come from the DTO; everything else, such as wards and guardians,
     * keeps Participant's defaults.
     */
    fun toParticipant(dto: UserDto): Participant = Participant(
        id = dto.id.orEmpty(),
        userId = dto.userId.orEmpty(),
        firstName = dto.firstName.orEmpty(),
        lastName = dto.lastName.orEmpty(),
        avatarUrl = dto.avatarUrl.orEmpty(),
        email = dto.email.orEmpty(),
        participantType = dto.participantType.orEmpty()
    )
}
