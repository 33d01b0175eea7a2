package com.branelor.chat.ui.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

/**
 * TEMPORARY stand-in for MessageThreadWorker.kt, which is not in the build yet (it waits for
 * app.chat.thread.MessagesThreadRepository): AppComponent names the class. Drop this file from
 * build/sources/start.txt (and delete it) when MessageThreadWorker.kt joins.
 */
abstract class MessageThreadWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params)
