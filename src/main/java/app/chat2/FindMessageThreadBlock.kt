package app.chat2

import app.chat.Participant
import app.chat.thread.MessagesThreadRepository
import app.common.Resource
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

/**
 * Emits the participants of thread [chatThreadId]: loading, then those the chat API lists with
 * the thread's newest messages, or the error.
 */
fun findMessageThreadBlock(
    repository: MessagesThreadRepository,
    chatThreadId: String
): suspend (FlowCollector<Resource<List<Participant>>>) -> Unit = { collector ->
    collector.emit(Resource.Loading())
    when (val page = repository.fetchMessages(chatThreadId, null)) {
        is Resource.Success -> collector.emit(Resource.Success(repository.recipients().first().data?.participants.orEmpty()))
        else -> collector.emit(Resource.Error(error = (page as? Resource.Error)?.message))
    }
}
