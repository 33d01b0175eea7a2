/*
 * Builds a new outgoing message from the current room user's profile, a locally generated hex id
 * and a UTC timestamp, and stores it before sending. The stored copy starts at status 1. After the
 * repository send, a copy with the same id is stored at status 3 on Resource.Success or at status
 * 2 otherwise, and the matching result is returned.
 */
package app.chat.usecase

import app.chat.Participant
import app.chat.models.Association
import app.chat.thread.MessageIdGenerator
import app.chat.thread.MessagesThreadRepository
import app.dispatchers.DispatchersProvider
import app.common.Resource
import app.rooms.RoomsInfoRepository
import com.branelor.chat.message_thread.provider.domain.models.Message
import com.branelor.chat.message_thread.provider.domain.models.MessageAttachment
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class SendMessageUseCaseImpl(
    private val roomsInfoRepository: RoomsInfoRepository,
    private val repository: MessagesThreadRepository,
    private val dispatchersProvider: DispatchersProvider,
) : SendMessageUseCase {
    override suspend fun sendMessage(
        userId: String,
        threadId: String,
        body: String,
        attachments: List<MessageAttachment>?,
        sender: Association?,
        shouldNotify: Boolean,
    ): SendMessageUseCase.SendMessageResult {
        return withContext(dispatchersProvider.io) {
            val attachmentsNotNull = attachments.orEmpty()
            // Reads the current roomsInfo value once, so the sender profile reflects the state at
            // call time.
            val roomsInfo = roomsInfoRepository.roomsInfo.value
            val userRole = roomsInfo.userRole
            val userType = roomsInfo.userType
            val userName = roomsInfo.fullUserName
            val avatar = roomsInfo.avatarImageUrl
            val room = roomsInfo.room
            val domainName = roomsInfo.userName
            val currentParticipant =
                Participant(userRole, userType, userName, avatar, room, domainName)

            // Object-id style identifier: seconds, machine id, process id and counter, each zero-padded hex
            val counter = MessageIdGenerator.counter.getAndIncrement() and 0xffffff
            // Gives whole seconds since the epoch; 1700000000 becomes timeHex "6553f100", already
            // eight digits.
            val unixTime = Date().time / 1000
            val timeHex = java.lang.Long.toHexString(unixTime)
            val machineHex = Integer.toHexString(MessageIdGenerator.machineIdentifier)
            val processHex = Integer.toHexString(MessageIdGenerator.processIdentifier)
            val counterHex = Integer.toHexString(counter)
            // Each part is left-padded with zeros to widths 8, 6, 4 and 6; a counter of 26 gives
            // "1a", which becomes "00001a".
            val generatedMessageId = "00000000".substring(0, 8 - timeHex.length) + timeHex +
                "000000".substring(0, 6 - machineHex.length) + machineHex +
                "0000".substring(0, 4 - processHex.length) + processHex +
                "000000".substring(0, 6 - counterHex.length) + counterHex

            val creationDate = Calendar.getInstance(TimeZone.getTimeZone("UTC")).time
            // Locale.US keeps the output independent of the device locale. The formatter's zone is
            // set to UTC separately because the Calendar's zone does not carry over to the Date it
            // returns.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            val dateFormattedString = dateFormat.format(creationDate)
            val messageSender = sender ?: Association()

            val outgoingMessage = Message(
                id = generatedMessageId,
                deliveryId = generatedMessageId,
                chatThreadId = threadId,
                createdAt = dateFormattedString,
                createdBy = currentParticipant,
                association = messageSender,
                messageAttachments = attachmentsNotNull,
                content = body,
                status = 1
            )

            coroutineScope {
                // Stored before the network call, so the message exists locally at status 1 while
                // the send is in progress.
                repository.insertMessage(outgoingMessage)
                when (repository.sendMessage(outgoingMessage, shouldNotify)) {
                    is Resource.Success -> {
                        repository.insertMessage(outgoingMessage.copy(status = 3))
                        SendMessageUseCase.SendMessageResult.Success
                    }

                    else -> {
                        repository.insertMessage(outgoingMessage.copy(status = 2))
                        SendMessageUseCase.SendMessageResult.Error()
                    }
                }
            }
        }
    }
}
