/*
 * Shows a chat thread's attachments in a paged list and lets the user preview or download each
 * one. onFragmentCreated points the view model's data source factory at the thread id from the
 * navigation arguments and reloads it, and initViews hands every paged list the view model emits
 * to the adapter. The adapter reports user actions back through the listener methods. A download
 * first records the attachment's id and url, then starts the download contract; its result
 * callback saves the returned uri under that recorded id.
 */
package com.branelor.chat.ui

import adapters.AttachmentsAdapter
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import app.attachments.AttachmentItem
import cache.AttachmentCache
import app.chat2.MessagesThreadAttachmentsArgs as MessagesThreadAttachmentsFragmentArgs
import app.chat2.ThreadPagingViewModel
import com.branelor.chat.ui.models.MessageUI
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.georgetownsc.R
import contracts.DownloadContract
import databinding.MessagesThreadAttachmentsFragmentBinding
import adapters.AttachmentsAdapter.AttachmentActionListener
import app.utils.ContextUtils
import app.coreui.NavigationViewModel

class MessagesThreadAttachmentsFragment : BaseFragmentVM<MessagesThreadAttachmentsFragmentBinding>(),
    AttachmentActionListener {

    /**
     * Holds the threadId that selects which thread's attachments are paged in.
     */
    private val navArgs by navArgs<MessagesThreadAttachmentsFragmentArgs>()
    val attachmentsAdapter = AttachmentsAdapter(this)
    val attachmentsViewModel by viewModels<ThreadPagingViewModel>(
        factoryProducer = { viewModelFactory }
    )
    val attachmentCache = AttachmentCache()
    /**
     * Id of the attachment most recently sent to download; the result callback reads it, so a
     * result is saved under whichever id was set last.
     */
    var selectedItemId = ""
    /**
     * Registered as a property initializer because result launchers must be registered before the
     * fragment is started.
     */
    val downloadLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(DownloadContract()) { uri ->
            if (uri != null) {
                // A null uri means no file came back, so nothing is cached.
                attachmentCache.save(requireContext(), uri, selectedItemId)
            }
        }

    override fun onAttachmentSelect(attachment: AttachmentItem) {
    }

    override fun onAttachmentPreview(attachment: AttachmentItem) {
        // The viewer gets a one-element array with position 0, so it opens on exactly this
        // attachment.
        findNavController().navigate(
            R.id.attachment_graph,
            bundleOf("attachments" to listOf(attachment).toTypedArray(), "position" to 0)
        )
    }

    override fun onAttachmentDownload(attachment: AttachmentItem) {
        selectedItemId = attachment.id
        // The url is stored under the id before launching, so it is already in the cache when the
        // result arrives.
        attachmentCache.urls[attachment.id] = attachment.url
        ContextUtils.launchDownload(downloadLauncher, attachment.url, attachment.fileName)
    }

    override fun onAttachmentDelete(attachment: AttachmentItem) {
    }

    override fun onFragmentCreated() {
        val dataSourceFactory = attachmentsViewModel.dataSourceFactory
        // The id is written only when it differs, but reload runs every time, so coming back to
        // this screen always refreshes the list.
        if (dataSourceFactory.chatThreadId != navArgs.threadId) {
            dataSourceFactory.chatThreadId = navArgs.threadId
        }
        dataSourceFactory.reload()
    }

    override val viewModel: NavigationViewModel
        get() = attachmentsViewModel

    override fun getLayoutResId() = R.layout.messages_thread_attachments_fragment

    override fun onMessageAttachmentClick(message: MessageUI, attachment: AttachmentItem) {
    }

    override fun initViews() {
        binding.recyclerView.adapter = attachmentsAdapter
        binding.recyclerView.addItemDecoration(DividerItemDecoration(binding.recyclerView.context, DividerItemDecoration.VERTICAL))

        // Tied to viewLifecycleOwner so the observer is dropped when the view is destroyed, not
        // when the fragment is.
        attachmentsViewModel.pagedList.observe(viewLifecycleOwner) {
            attachmentsAdapter.submitList(it)
        }

        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }

    }
}
