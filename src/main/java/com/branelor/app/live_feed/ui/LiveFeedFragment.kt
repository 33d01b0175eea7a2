/*
 * Runs the live feed screen: a divided list, a toolbar menu and four LiveData streams from a
 * fragment-scoped view-model. initViews builds the adapter and hands each stream to an observer
 * object built from an index and this fragment, and onBindingReady gives the layout binding the
 * view-model. Each observer is tied to viewLifecycleOwner, so it is removed when the view is
 * destroyed and added again when a new view is built.
 */
package com.branelor.app.live_feed.ui

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.dispatch.SharedScreenObserver
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LiveFeedBinding
import app.ui.live.LiveFeedAdapter
import app.ui.live.LiveFeedViewModel
import app.ui.live.MenuItemClickListener
import app.ui.live.ObserverDispatcher
import app.ui.observers.FeedObserver
import app.ui.observers.UiEventObserver
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.georgetownsc.R

class LiveFeedFragment : BaseFragmentVM<LiveFeedBinding>() {
    /**
     * Built lazily from the base class's viewModelFactory and scoped to this fragment, so it
     * outlives configuration changes but not the fragment itself.
     */
    override val viewModel: LiveFeedViewModel by viewModels { viewModelFactory }
    override fun getLayoutResId(): Int = R.layout.live_feed_fragment
    lateinit var adapter: LiveFeedAdapter

    override fun initViews() {
        // Registered before the adapter exists, so anything this observer does on delivery must
        // not depend on the adapter.
        viewModel.feedLiveData.observe(
            viewLifecycleOwner,
            FeedObserver(INITIAL_INDEX + 1, this)
        )
        // Rebuilt on each initViews call, so a recreated view gets a fresh adapter over the same
        // view-model.
        adapter = LiveFeedAdapter(viewModel)
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(requireContext(), RecyclerView.VERTICAL).apply {
                // If the drawable can't be loaded, getDrawable returns null and the decoration
                // keeps its default divider.
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.divider
                )?.let { setDrawable(it) }
            }
        )
        binding.recyclerView.adapter = adapter

        // The listener gets this fragment so that menu clicks can reach it.
        binding.toolbar.setOnMenuItemClickListener(
            MenuItemClickListener(
                this
            )
        )

        viewModel.itemsLiveData.observe(
            viewLifecycleOwner,
            SharedScreenObserver(INITIAL_INDEX + 4, this)
        )

        viewModel.eventLiveData.observe(
            viewLifecycleOwner,
            UiEventObserver(INITIAL_INDEX + 1, this)
        )

        viewModel.menuLiveData.observe(
            viewLifecycleOwner,
            app.ui.live.ObserverDispatcher(INITIAL_INDEX, this)
        )
    }

    override fun onBindingReady() {
        binding.viewModel = viewModel
    }

    companion object {
        private const val INITIAL_INDEX = 0
    }
}
