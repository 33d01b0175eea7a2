package com.branelor.chat.ui

import android.app.AlertDialog
import android.os.ParcelFileDescriptor
import androidx.lifecycle.lifecycleScope
import androidx.work.WorkManager
import androidx.fragment.app.viewModels
import adapters.MessagesAdapter
import adapters.RecipientsAdapter
import app.attachments.AttachmentItem
import app.chat.binding.ChatThreadBinding
import app.chat2.MessagesThreadFragmentArgs
import app.chat2.MessagesThreadViewModel
import app.submitassignment.FragmentObserver
import app.submitassignment.LiveDataObserver
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.sender_box.SenderCenterBox
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.georgetownsc.R
import kotlinx.coroutines.launch

/**
 * A chat thread: the messages of the thread it was opened with (or, without one, a new thread's
 * recipients), and the sender box that writes to it.
 */
class MessagesThreadFragment : BaseFragmentVM<ChatThreadBinding>(), SenderCenterBox.SenderCenterListener {

    override val viewModel: MessagesThreadViewModel by viewModels { viewModelFactory }

    val recipientsAdapter = RecipientsAdapter()

    lateinit var messagesAdapter: MessagesAdapter

    /** The app's WorkManager, which sends a message in the background. */
    val lazyInstance: Lazy<WorkManager> = lazy { WorkManager.getInstance(requireContext()) }

    /**
     * Downloads a thread attachment into a file the user picked; set by the attachment options,
     * which are not in the build yet, like [selectedAttachmentId].
     */
    lateinit var messageFormatter: MessageFormatter
    var selectedAttachmentId: Long = 0

    interface MessageFormatter {
        fun downloadAttachment(id: Long, descriptor: ParcelFileDescriptor?, listener: DownloadListener)
    }

    override fun getLayoutResId() = R.layout.message_thread_fragment

    override fun initViews() {
        binding.setViewModel(viewModel)
        val thread = MessagesThreadFragmentArgs.fromBundle(arguments ?: android.os.Bundle()).thread
        if (thread != null) {
            viewModel.threadState.value = MessagesThreadViewModel.ThreadCreationState.ExistingThread
            viewModel.updateThreadParticipants(thread)
        }
        messagesAdapter = MessagesAdapter(viewModel, this) { }
        binding.threadRecyclerView.adapter = messagesAdapter
        binding.recipientsRecyclerView.adapter = recipientsAdapter
        viewModel.messages.observe(viewLifecycleOwner) { messagesAdapter.submitList(it) }
        binding.senderBox.setListener(this)
        // The images chosen for the message show in the sender box.
        viewModel.selectedAttachmentsReadOnly.observe(viewLifecycleOwner, LiveDataObserver(3, this))
        // A message sent again in the background goes to a MessageThreadWorker.
        viewModel.sendEventReadOnly.observe(viewLifecycleOwner, FragmentObserver(this, 4))
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.eventFlow.collect { event ->
                if (event is MessagesThreadViewModel.ViewEvent.MessageSentEvent) showMessageFailedDialog(event)
            }
        }
    }

    /** A message that failed to send: its sheet sends it again in the background, or deletes it. */
    private fun showMessageFailedDialog(event: MessagesThreadViewModel.ViewEvent) {
        val sheet = MessageFailedBottomSheetDialog()
        sheet.onResendMessageSelected = { viewModel.resendInBackground((event as MessagesThreadViewModel.ViewEvent.MessageSentEvent).message) }
        sheet.onDeleteMessageSelected = SendMessageAction(this, event)
        sheet.show(childFragmentManager, MessageFailedBottomSheetDialog::class.java.simpleName)
    }

    override fun onSendMessage(message: String) {
        viewModel.sendMessage(message)
    }

    // Attachments (adding, opening, downloading) are not in the build yet.
    override fun onAddAttachment() = Unit
    override fun onAttachmentRemoved(attachment: AttachmentItem) = Unit
    override fun onMessageAttachmentClicked(message: MessageUI, attachment: AttachmentItem) = Unit
    override fun onAttachmentDownload(attachment: AttachmentItem) = Unit
    override fun onAttachmentClicked(attachment: AttachmentItem) = Unit
    override fun onAttachmentRetry(attachment: AttachmentItem) = Unit

    companion object {
        @JvmStatic
        fun getBinding(fragment: MessagesThreadFragment): ChatThreadBinding = fragment.binding
    }
}
