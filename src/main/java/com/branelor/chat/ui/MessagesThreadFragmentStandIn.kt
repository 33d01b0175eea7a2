package com.branelor.chat.ui

import android.os.ParcelFileDescriptor
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListAdapter
import app.rooms.RoomsInfo
import com.branelor.chat.ui.models.RecipientUI

/**
 * TEMPORARY stand-in for MessagesThreadFragment, which is not in the tree: the members n_2(8),
 * ObserverDispatch(6), LiveDataObserver2(3), FilesResultHandler(3) and DownloadResultListener read. Drop this file from build/sources/home.txt (and delete it) when the
 * real screen is written.
 */
abstract class MessagesThreadFragment : Fragment() {
    abstract val viewModel: ViewModel
    abstract val recipientsAdapter: ListAdapter<RecipientUI, *>
    abstract val binding: Binding
    abstract val lazyInstance: Lazy<androidx.work.WorkManager>

    abstract class Binding(root: android.view.View) : app.ui.StaticBinding(null, root, 0) {
        abstract val senderBox: SenderBox
    }

    /** The message box; LiveDataObserver(3) hands it the picked images. */
    abstract class SenderBox {
        abstract fun setImages(images: List<Nothing>)
    }
    abstract val messageFormatter: MessageFormatter
    abstract val selectedAttachmentId: Long

    abstract class MessageFormatter {
        abstract fun downloadAttachment(id: Long, descriptor: ParcelFileDescriptor?, listener: DownloadListener)
    }

    companion object {
        fun getBinding(fragment: MessagesThreadFragment): ViewDataBinding = fragment.binding
    }

    abstract class ViewModel {
        abstract fun retry()
        abstract val roomsInfo: RoomsInfo
    }
}
