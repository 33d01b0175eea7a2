/*
 * Sends one stored message in the background, then waits up to ten seconds for the thread state to
 * report its delivery id. A match stores a status-3 copy and succeeds, while any exception, the
 * timeout included, stores a status-2 copy and fails.
 */
package com.branelor.chat.ui.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import injection.inject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withTimeout
import app.chat.thread.MessagesThreadRepository

class MessageThreadWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    @Inject
    lateinit var messageThreadRepository: MessagesThreadRepository

    init {
        context.inject(this)
    }

    override suspend fun doWork() = coroutineScope {
        val messageId = inputData.keyValueMap["message_id"] as? String ?: ""
        // This lookup is outside the try, so its failure escapes the worker without a failure copy
        // being stored.
        val message = messageThreadRepository.getMessageById(messageId)
        try {
            messageThreadRepository.handleMessageStatus(message)
            messageThreadRepository.sendMessage(message, lastMessageReadAt = true)
            messageThreadRepository.insertMessage(message)
            // On expiry withTimeout throws TimeoutCancellationException, which the catch below
            // handles as a failure.
            withTimeout(TimeUnit.SECONDS.toMillis(10)) {
                messageThreadRepository.threadStateFlowView.filter {
                    // first() ends collection at the first matching state.
                    it?.deliveryId == message.deliveryId
                }.map {
                    // Delivered: the message is stored as sent and releases its thread's listener.
                    val sent = message.copy(status = 3)
                    messageThreadRepository.handleMessageStatus(sent)
                    messageThreadRepository.insertMessage(sent)
                    Result.success()
                }.first()
            }
        } catch (e: Exception) {
            val failure = message.copy(status = 2)
            messageThreadRepository.handleMessageStatus(failure)
            messageThreadRepository.insertMessage(failure)
            Result.failure()
        }
    }
}
