package com.branelor.media.notifications.ui

import androidx.fragment.app.viewModels
import app.databinding.NotificationsBinding
import app.submitassignment.FragmentObserver
import app.submitassignment.LiveDataObserver
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.georgetownsc.R
import notifications.NotificationsViewModel

/** The notifications section: the sent notifications, page by page, or the empty view. */
class NotificationsFragment : BaseFragmentVM<NotificationsBinding>() {
    override val viewModel: NotificationsViewModel by viewModels { viewModelFactory }
    override fun getLayoutResId(): Int = R.layout.notifications_fragment
    lateinit var adapter: NotificationsAdapter

    override fun initViews() {
        adapter = NotificationsAdapter()
        binding.notificationsList.adapter = adapter
        // The list reaches the adapter before the state observer shows the list or the empty view.
        viewModel.notifications.observe(viewLifecycleOwner, FragmentObserver(this, 9))
        viewModel.state.observe(viewLifecycleOwner, LiveDataObserver(9, this))
    }
}
