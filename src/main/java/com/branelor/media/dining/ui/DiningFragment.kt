/*
 * Sets up the dining screen. The paged menu items fill a DiningAdapter, a swipe refresh reloads
 * the menu, and the toolbar menu and the disclaimer get their click handlers. The items, the load
 * state, the selected filter and the menu are each observed for as long as the fragment's view
 * lives.
 */
package com.branelor.media.dining.ui

import androidx.fragment.app.viewModels
import androidx.paging.PagedListAdapter
import app.main.activity.CallbackDispatcher
import app.schools.menu.FragmentObserver
import app.submitassignment.DispatchingClickListener
import app.submitassignment.LiveDataObserver2
import app.ui.live.ObserverDispatcher
import app.ui.observers.UiEventObserver
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.georgetownsc.R
import com.branelor.georgetownsc.databinding.DiningFragmentBinding

/**
 * The dining section: the selected menu's items, the menu filter in the toolbar and the
 * disclaimer, which opens the menu's page.
 */
class DiningFragment : BaseFragmentVM<DiningFragmentBinding>() {
    lateinit var diningAdapter: PagedListAdapter<Any, *>
    override val viewModel: DiningViewModel by viewModels { viewModelFactory }
    override fun getLayoutResId(): Int = R.layout.dining_fragment

    override fun initViews() {
        diningAdapter = DiningAdapter()
        binding.diningList.adapter = diningAdapter
        // refresh invalidates the data source created last, so LivePagedListBuilder builds a new
        // one and paging starts over from the first page.
        binding.swipeRefreshLayout.setOnRefreshListener { viewModel.menuDataSource.refresh() }
        binding.toolbar.setOnMenuItemClickListener(CallbackDispatcher(3, this))
        binding.usdaDisclaimer.setOnClickListener(DispatchingClickListener(9, this))
        viewModel.items.observe(viewLifecycleOwner, UiEventObserver(8, this))
        viewModel.state.observe(viewLifecycleOwner, ObserverDispatcher(6, this))
        viewModel.selectedFilter.observe(viewLifecycleOwner, FragmentObserver(10, this))
        viewModel.menu.observe(viewLifecycleOwner, LiveDataObserver2(7, this))
    }
}
