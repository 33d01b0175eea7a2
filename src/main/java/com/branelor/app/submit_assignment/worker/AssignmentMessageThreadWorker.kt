package com.branelor.app.submit_assignment.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

/** Sends an assignment's message thread in the background. Its work joins later. */
abstract class AssignmentMessageThreadWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params)
