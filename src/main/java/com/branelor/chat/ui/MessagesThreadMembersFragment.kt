/*
 * Lists the members of one chat thread. onViewReady passes the thread id from the navigation
 * arguments to the view model. initViews observes the view model's recipients and submits each
 * list to a RecipientsAdapter; the toolbar's navigation icon goes back up.
 */
package com.branelor.chat.ui

import adapters.RecipientsAdapter
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.chat2.MessagesThreadMembersViewModel
import app.chat2.MessagesThreadMembersFragmentArgs
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.georgetownsc.R
import databinding.MessagesThreadMembersFragmentBinding
import app.coreui.NavigationViewModel

class MessagesThreadMembersFragment : BaseFragmentVM<MessagesThreadMembersFragmentBinding>() {

    private val navArgs by navArgs<MessagesThreadMembersFragmentArgs>()
    private val membersViewModel by viewModels<MessagesThreadMembersViewModel>(
        factoryProducer = { viewModelFactory }
    )

    override fun onViewReady() {
        // This thread id decides which recipients the view model publishes to the observer set up
        // in initViews.
        membersViewModel.setThreadId(navArgs.threadId)
    }

    override fun getLayoutResId() = R.layout.messages_thread_members_fragment

    override fun initViews() {
        val adapter = RecipientsAdapter()
        // Every new recipients list replaces the adapter's contents.
        membersViewModel.recipients.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }
        binding.recyclerView.adapter = adapter
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
    }

    override val viewModel: NavigationViewModel
        get() = membersViewModel
}
