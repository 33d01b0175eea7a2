package com.branelor.chat.ui

import android.app.AlertDialog
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.ui.observers.FilesResultHandler
import cache.AttachmentCache
import contracts.DownloadContract
import androidx.lifecycle.lifecycleScope
import app.dispatch.SharedScreenObserver
import androidx.work.WorkManager
import androidx.fragment.app.viewModels
import adapters.MessagesAdapter
import adapters.RecipientsAdapter
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import app.chat2.AttachmentsMenuListener
import app.attachments.AttachmentItem
import app.chat.binding.ChatThreadBinding
import app.chat2.MessagesThreadFragmentArgs
import app.chat2.MessagesThreadViewModel
import app.submitassignment.FragmentObserver
import app.submitassignment.LiveDataObserver
import app.submitassignment.LiveDataObserver2
import app.chat2.CreateAndSendChatThreadCoroutine
import app.chat2.RecipientAndMessageClickListener
import app.chat2.ThreadFocusListener
import androidx.lifecycle.viewModelScope
import com.google.android.material.chip.Chip
import android.content.ClipData
import android.content.ClipboardManager
import app.dispatch.ClickDispatcher
import app.chat2.ActionMessagesThreadFragmentToReportMessageFragment
import com.branelor.attachments.AttachmentsBottomSheetDialog
import app.utils.ContextUtils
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

    val recipientsAdapter = RecipientListAdapter { viewModel }

    lateinit var messagesAdapter: MessagesAdapter

    /** The app's WorkManager, which sends a message in the background. */
    val workManager: Lazy<WorkManager> = lazy { WorkManager.getInstance(requireContext()) }

    /**
     * Downloads a message's attachment ([selectedAttachmentId], the one whose download was asked
     * for) into the file the user picked (FilesResultHandler(3)).
     */
    val attachmentCache = AttachmentCache()
    var selectedAttachmentId = ""

    /** Asks for the file to save an attachment in; registered as the fragment is built, as AndroidX requires. */
    val saveAttachmentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        FilesResultHandler(3, this).onActivityResult(it)
    }

    override fun getLayoutResId() = R.layout.message_thread_fragment

    override fun initViews() {
        binding.setViewModel(viewModel)
        val thread = MessagesThreadFragmentArgs.fromBundle(arguments ?: android.os.Bundle()).thread
        if (thread != null) {
            viewModel.threadState.value = MessagesThreadViewModel.ThreadCreationState.ExistingThread
            viewModel.updateThreadParticipants(thread)
        }
        if (thread == null) startNewThread()
        followMessageOptions()
        messagesAdapter = MessagesAdapter(viewModel, this) { showMessageOptions(it) }
        binding.threadRecyclerView.adapter = messagesAdapter
        binding.recipientsRecyclerView.adapter = recipientsAdapter
        viewModel.messages.observe(viewLifecycleOwner) { messagesAdapter.submitList(it) }
        binding.senderBox.setListener(this)
        // The draft kept when the thread was last closed shows in the sender box; what is written stays the draft.
        binding.senderBox.findViewById<EditText>(R.id.messageEditText).apply {
            setText(viewModel.draftTextReadOnly.value)
            doAfterTextChanged { viewModel.draftText.value = it?.toString().orEmpty() }
        }
        // The thread's menu: its attachments; the title opens its members (DialogClickListener(2)).
        binding.toolbar.inflateMenu(R.menu.message_thread_menu)
        binding.toolbar.menu.findItem(R.id.thread_attachments).setOnMenuItemClickListener(AttachmentsMenuListener(this))
        binding.mboundView1.setOnClickListener(app.providers.bindings.DialogClickListener(2, this))
        // The images and files chosen for the message show in the sender box.
        viewModel.selectedAttachmentsReadOnly.observe(viewLifecycleOwner, LiveDataObserver(3, this))
        viewModel.pendingAttachmentsReadOnly.observe(viewLifecycleOwner) { binding.senderBox.setDocuments(it) }
        // The view model's error banner (a thread that could not be found or made, too many attachments).
        viewModel.errorBanner.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.takeIf { it != 0 }?.let { ContextUtils.showSnackbar(binding.root, it, true) }
        }
        // A message sent again in the background goes to a MessageThreadWorker.
        viewModel.sendEventReadOnly.observe(viewLifecycleOwner, FragmentObserver(this, 4))
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.eventFlow.collect { event ->
                if (event is MessagesThreadViewModel.ViewEvent.MessageSentEvent) showMessageFailedDialog(event)
            }
        }
    }

    /**
     * A tapped received message shows its time and its options button (ClickDispatcher(1)); the
     * options sheet's choices come back as the view model's events.
     */
    private fun followMessageOptions() {
        viewModel.selectedMessagePosition.observe(viewLifecycleOwner) { position ->
            (binding.threadRecyclerView.findViewHolderForAdapterPosition(position) as? MessagesAdapter.ReceivedMessageViewHolder)
                ?.let { ClickDispatcher(1, messagesAdapter, it).onClick(it.itemView) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.eventFlow.collect { event ->
                when (event) {
                    is MessagesThreadViewModel.ViewEvent.MessageCopiedEvent -> requireContext().getSystemService(ClipboardManager::class.java)
                        .setPrimaryClip(ClipData.newPlainText(null, event.message.content))
                    is MessagesThreadViewModel.ViewEvent.MessageDeletedEvent -> viewModel.hideMessage(event.messageId)
                    is MessagesThreadViewModel.ViewEvent.MessageEditedEvent -> showTranslation(event.messageId, event.content)
                    else -> Unit
                }
            }
        }
    }

    private fun showMessageOptions(message: MessageUI) {
        MessageOptionsBottomSheetDialog().apply {
            onOptionSelected = MessageOptionSelectedListener(this@MessagesThreadFragment, message)
            isFlagged = message.isFlagged
            onTranslate = { viewModel.translateMessage(message) }
            onReport = { viewModel.navigate(ActionMessagesThreadFragmentToReportMessageFragment(message, viewModel.selectedThread.value)) }
        }.show(childFragmentManager, MessageOptionsBottomSheetDialog::class.java.simpleName)
    }

    /** The shown message reads [content], its translation (nothing changes without one). */
    private fun showTranslation(messageId: String, content: String) {
        val messages = messagesAdapter.currentList ?: return
        val position = messages.indexOfFirst { it?.id == messageId }
        if (position < 0 || content.isEmpty()) return
        messages[position]?.apply { contentTranslation = content; isTranslated = true }
        messagesAdapter.notifyItemChanged(position)
    }

    /** A message that failed to send: its sheet sends it again in the background, or deletes it. */
    private fun showMessageFailedDialog(event: MessagesThreadViewModel.ViewEvent) {
        val sheet = MessageFailedBottomSheetDialog()
        sheet.onResendMessageSelected = { viewModel.resendInBackground((event as MessagesThreadViewModel.ViewEvent.MessageSentEvent).message) }
        sheet.onDeleteMessageSelected = DeleteFailedMessageAction(this, event)
        sheet.show(childFragmentManager, MessageFailedBottomSheetDialog::class.java.simpleName)
    }

    override fun onSendMessage(message: String) {
        // With no thread for the chosen recipients yet, the first message creates it.
        if (viewModel.isSending.value) viewModel.viewModelScope.launch { CreateAndSendChatThreadCoroutine(viewModel, message)() }
        else viewModel.sendMessage(message)
    }

    /**
     * A new thread: the class's members to choose from (the search field's focus switches to
     * searching them), and a chip for each chosen one, whose close icon takes it out again.
     */
    private fun startNewThread() {
        viewModel.loadRecipients()
        viewModel.recipients.observe(viewLifecycleOwner, LiveDataObserver2(3, this))
        // The thread made with the first message is the thread list's result (SharedScreenObserver(8)).
        viewModel.showBanner.observe(viewLifecycleOwner, SharedScreenObserver(8, this))
        binding.recipientsEditText.onFocusChangeListener = ThreadFocusListener(0, this)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.selectedRecipients.collect { recipients ->
                binding.chipGroup.removeAllViews()
                recipients.forEach { recipient ->
                    binding.chipGroup.addView(Chip(requireContext()).apply {
                        text = recipient.fullName
                        isCloseIconVisible = true
                        setOnCloseIconClickListener(RecipientAndMessageClickListener(0, this@MessagesThreadFragment, recipient, this))
                    })
                }
            }
        }
    }

    /** Pictures and files picked in the attachments sheet join the message being written. */
    override fun onAddAttachment() = AttachmentsBottomSheetDialog.show(
        childFragmentManager, arrayListOf(), arrayListOf(), "",
        { files -> viewModel.addAttachments(files.map { AttachmentItem(it.id, it.fileName, it.public_url, it.mime_type) }) },
        {}, photosOnly = true, linksOnly = false
    )

    override fun onAttachmentRemoved(attachment: AttachmentItem) = viewModel.removeAttachment(attachment)

    /** A message's attachment opens in the attachment viewer, among the message's others. */
    override fun onMessageAttachmentClicked(message: MessageUI, attachment: AttachmentItem) =
        showAttachments(message.messageAttachments, message.messageAttachments.indexOf(attachment))

    /** The file to save the attachment in is asked for; FilesResultHandler(3) downloads into it. */
    override fun onAttachmentDownload(attachment: AttachmentItem) {
        selectedAttachmentId = attachment.id
        attachmentCache.urls[attachment.id] = attachment.url
        saveAttachmentLauncher.launch(DownloadContract().createIntent(requireContext(), attachment.name))
    }

    /** An attachment of the message being written opens in the attachment viewer. */
    override fun onAttachmentClicked(attachment: AttachmentItem) = showAttachments(listOf(attachment), 0)

    /** A download that failed is asked for again. */
    override fun onAttachmentRetry(attachment: AttachmentItem) = onAttachmentDownload(attachment)

    private fun showAttachments(attachments: List<AttachmentItem>, position: Int) = findNavController().navigate(
        R.id.attachment_graph, bundleOf("attachments" to attachments.toTypedArray(), "position" to position)
    )

    companion object {
        @JvmStatic
        fun getBinding(fragment: MessagesThreadFragment): ChatThreadBinding = fragment.binding
    }
}
