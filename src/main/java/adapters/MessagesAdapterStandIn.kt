package adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chat.binding.MessageItemBinding
import app.chat2.MessagesThreadViewModel
import com.branelor.chat.ui.models.MessageUI

/**
 * TEMPORARY stand-in for MessagesAdapter (MessagesAdapter.kt, in the tree but not in the build: it
 * waits for ReceivedMessageBinding, SentResolvedMessageBinding, MessageAttachmentsAdapter,
 * AttachmentSpacingDecoration, AttachmentActionListener and viewmodels.MessagesThreadViewModel):
 * the members y3/ClickDispatcher(1) reads. The received row's binding is MessageItemBinding, the
 * received_message_list_item binding. Drop this file from build/sources/y3.txt (and delete it) when
 * MessagesAdapter.kt joins.
 */
abstract class MessagesAdapter {
    abstract val viewModel: MessagesThreadViewModel

    abstract fun getItem(position: Int): MessageUI?

    abstract class ReceivedMessageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract val binding: MessageItemBinding
    }
}
