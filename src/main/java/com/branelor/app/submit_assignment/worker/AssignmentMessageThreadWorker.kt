package com.branelor.app.submit_assignment.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.chat.thread.MessagesThreadRepository
import injection.inject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout

/**
 * Follows the question sent from an assignment ("message_id") in the background: it succeeds once
 * the thread's state carries the message's delivery id (within 10 s), and fails when the message
 * is not in the store or is not delivered in time. The thread's channel listener the question
 * started is released by the message's status.
 */
class AssignmentMessageThreadWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    @Inject
    lateinit var messageThreadRepository: MessagesThreadRepository

    init {
        context.inject(this)
    }

    override suspend fun doWork(): Result = try {
        val message = messageThreadRepository.getMessageById(inputData.getString("message_id") ?: "")
        messageThreadRepository.handleMessageStatus(message)
        withTimeout(TimeUnit.SECONDS.toMillis(10)) {
            messageThreadRepository.threadStateFlowView.filter { it?.deliveryId == message.deliveryId }.first()
        }
        Result.success()
    } catch (e: Exception) {
        Result.failure()
    }
}
