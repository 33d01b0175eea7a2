package com.branelor.chat.ui

import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.binding.MessagesListFragmentBinding
import app.chat2.MessagesListAdapter
import app.chat2.ThreadListViewModel
import app.chat2.MessagesObserver
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.georgetownsc.R
import app.dispatch.FragmentClickDispatcher

/**
 * The selected class's chat threads, paged from the cache as the chat API fills it; a thread
 * opens on a tap, and the button starts a new one.
 */
class MessagesListFragment : BaseFragmentVM<MessagesListFragmentBinding>() {

    override val viewModel: ThreadListViewModel by viewModels { viewModelFactory }

    lateinit var adapter: MessagesListAdapter

    /** A new list scrolls to the top while the reader is near it. */
    var shouldScrollToTop = true

    override fun getLayoutResId() = R.layout.messages_list_fragment

    override fun initViews() {
        adapter = MessagesListAdapter(viewModel)
        val layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        viewModel.messages.observe(viewLifecycleOwner, MessagesObserver(this, layoutManager))
        binding.newMessageButton.setOnClickListener(FragmentClickDispatcher(2, this))
        // A thread made from the new-message button (new_chat_created) brings the class's threads in again.
        setFragmentResultListener("messages_list_fragment_key") { _, result ->
            if (result.getBoolean("new_chat_created")) viewModel.refreshMessages()
        }
    }
}
