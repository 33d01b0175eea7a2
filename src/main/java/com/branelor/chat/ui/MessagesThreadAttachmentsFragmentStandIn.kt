package com.branelor.chat.ui

import androidx.fragment.app.Fragment
import android.os.ParcelFileDescriptor
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.chat2.AttachmentsListener

/**
 * TEMPORARY stand-in for MessagesThreadAttachmentsFragment, which is not in the build: the member
 * FragmentObserver(3) and ResultHandler(1) read. Drop this file from build/sources/dispatch2.txt (and delete it) when
 * the real screen joins.
 */
abstract class MessagesThreadAttachmentsFragment : Fragment() {
    abstract val attachmentsAdapter: AttachmentsAdapter
    abstract val attachmentCache: AttachmentCache
    abstract val selectedItemId: String

    abstract class AttachmentsAdapter(diff: DiffUtil.ItemCallback<Any>) : PagedListAdapter<Any, RecyclerView.ViewHolder>(diff) {
        abstract fun removeItem(id: String)
    }

    abstract class AttachmentCache {
        abstract fun download(id: String, descriptor: ParcelFileDescriptor?, listener: AttachmentsListener)
    }
}
