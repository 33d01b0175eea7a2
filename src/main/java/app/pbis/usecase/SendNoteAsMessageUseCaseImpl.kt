/*
 * Posts a behavior note into a chat thread for a student, with the note's author as the only
 * listed member. The code first looks for an existing thread in the student's school region and
 * creates one only when the lookup reports Unknown. On either path it sends two messages in order:
 * a dated note text linked to the note as a PBIS resource, then the caller's free-text message.
 * All of this runs on the IO dispatcher, and the thread that was found or created is returned on
 * success.
 */
package app.pbis.usecase

import app.chat.models.Association
import app.chat.models.AssociationType
import app.chat.usecase.CreateChatThreadUseCase
import app.chat.usecase.FindChatThreadUseCase
import app.chat.usecase.SendMessageUseCase
import app.dispatchers.DispatchersProvider
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.withContext
import model.Note
import app.rooms.RoomsInfoRepository

internal class SendNoteAsMessageUseCaseImpl(
    val roomsInfoRepository: RoomsInfoRepository,
    val findChatThreadUseCase: FindChatThreadUseCase,
    val createChatThreadUseCase: CreateChatThreadUseCase,
    val sendMessageUseCase: SendMessageUseCase,
    val dispatchersProvider: DispatchersProvider
) : SendNoteUseCase {
    private fun formatNoteMessage(
        studentName: String,
        message: String
    ): String {
        // The date comes from the device clock with the default locale and time zone, so the text
        // reads "Behavior note for <studentName> on <MM/dd/yy>: " <message> "" with a space inside
        // each quote.
        val sdf = SimpleDateFormat("MM/dd/yy")
        val todayString = sdf.format(Date())
        val studentNote = "Behavior note for $studentName on $todayString: \" $message \""
        return studentNote
    }

    override suspend operator fun invoke(
        studentId: String,
        studentName: String,
        note: Note,
        message: String
    ): SendNoteUseCase.Result {
        return withContext(dispatchersProvider.io) {
            val userIdsInThread = listOf(note.user.id)
            // The current rooms info is read once per call, and only its school region id is used
            // for the lookup.
            val roomsInfo = roomsInfoRepository.roomsInfo.value
            val schoolRegionId = roomsInfo.schoolRegionId
            val existingThread = findChatThreadUseCase.invoke(studentId, schoolRegionId, userIdsInThread)

            when (existingThread) {
                is FindChatThreadUseCase.FindChatThreadResult.Success -> {
                    // A missing thread id falls back to an empty string rather than stopping the
                    // send.
                    val threadId = existingThread.data?.id ?: ""
                    val association =
                        Association(
                            id = note.id,
                            type = AssociationType.RESOURCE_TYPE_PBIS,
                        )
                    // The formatted note is linked to the note; the free-text message follows it
                    sendMessageUseCase.sendMessage(
                        userId = studentId,
                        threadId = threadId,
                        message = formatNoteMessage(studentName, note.description),
                        association = association,
                        isMarkImportant = false,
                    )
                    sendMessageUseCase.sendMessage(
                        userId = studentId,
                        threadId = existingThread.data?.id ?: "",
                        message = message,
                        isMarkImportant = false,
                    )
                    // The result reports the thread that was found, not anything returned by the
                    // two sends.
                    SendNoteUseCase.Result.Success(existingThread.data!!)
                }

                // Only an Unknown lookup leads to creating a thread, and the create call takes no
                // school region id.
                FindChatThreadUseCase.FindChatThreadResult.Unknown -> {
                    val newThread =
                        createChatThreadUseCase
                            .invoke(studentId, userIdsInThread)
                    when (newThread) {
                        is CreateChatThreadUseCase.Result.Success -> {
                            // Both messages are sent to the id of the newly created thread.
                            val threadId = newThread.data.id
                            // As on the existing-thread path, the formatted note is linked to the note.
                            sendMessageUseCase.sendMessage(
                                userId = studentId,
                                threadId = threadId,
                                message = formatNoteMessage(studentName, note.description),
                                association = Association(id = note.id, type = AssociationType.RESOURCE_TYPE_PBIS),
                                isMarkImportant = false,
                            )
                            sendMessageUseCase.sendMessage(
                                userId = studentId,
                                threadId = threadId,
                                message = message,
                                isMarkImportant = false,
                            )
                            SendNoteUseCase.Result.Success(newThread.data)
                        }

                        else -> {
                            // If thread creation fails, no messages are sent and the error text
                            // stays empty.
                            SendNoteUseCase.Result.Failure()
                        }
                    }
                }

                else -> {
                    // Any other lookup result ends the call with an empty-text failure before any
                    // message is sent.
                    SendNoteUseCase.Result.Failure()
                }
            }
        }
    }
}
