package com.branelor.chat.messages

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.attachments.AttachmentItem
import app.chat.thread.MessagesThreadRepository
import app.chat2.MessagesDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren

/**
 * Makes the data sources of thread [chatThreadId]'s attachments; [liveData] holds the latest one.
 * Their loads run in this factory's scope.
 */
class MessagesDataSourceFactory(private val repository: MessagesThreadRepository) :
    DataSource.Factory<String, AttachmentItem>() {
    var chatThreadId = ""
    val liveData = MutableLiveData<MessagesDataSource>()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var latest: MessagesDataSource? = null

    override fun create(): DataSource<String, AttachmentItem> =
        MessagesDataSource(repository, chatThreadId, scope).also {
            latest = it
            liveData.postValue(it)
        }

    /** Loads the attachments again from the first page (of the thread now set). */
    fun reload() {
        latest?.invalidate()
    }

    fun refresh() = reload()

    /** Asks again for the page that failed. */
    fun retry() {
        latest?.retry?.invoke()
    }

    fun clearCoroutineJobs() = scope.coroutineContext.cancelChildren()
}
