/*
 * Hosts the behavior screen as a tab strip over a view pager whose pages come from the view model.
 * The tab listener is attached first. Tabs and pages are then built from the view model's first
 * Loaded state. From then on, tab selections drive the pager's current page. Pages are reached
 * only through the tabs, because swiping is disabled.
 */
package com.branelor.pbis.behavior

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import behavior.BehaviorPagerAdapter
import behavior.BehaviorViewModel
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.georgetownsc.R
import com.google.android.material.tabs.TabLayout
import databinding.BehaviorFragmentBinding

class BehaviorFragment : BaseFragmentVM<BehaviorFragmentBinding>() {
    private val behaviorViewModel: BehaviorViewModel by viewModels { viewModelFactory }

    override val viewModel: BehaviorViewModel
        get() = behaviorViewModel

    override fun getLayoutResId(): Int = R.layout.behavior_fragment

    override fun initViews() {
        binding.root.announceForAccessibility(getString(R.string.title_behavior_fragment))

        // Pages are switched through the tabs only, not by swiping.
        binding.viewPager.isUserInputEnabled = false

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                binding.viewPager.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // Collects only while the view is at least started, and stops with the view lifecycle, so
        // the binding is live whenever a state arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.uiState.collect { state ->
                val viewState = state.viewState
                // The null-adapter check builds pages and tabs once per view, so later Loaded
                // emissions do not add duplicate tabs.
                if (viewState is BehaviorViewModel.ViewState.Loaded && binding.viewPager.adapter == null) {
                    binding.viewPager.adapter = BehaviorPagerAdapter(this@BehaviorFragment, viewState.tabs)
                    for (tabItem in viewState.tabs.tabs) {
                        val tab = binding.tabLayout.newTab().setText(tabItem.titleRes)
                        // Selects only the first tab added, because tabCount is 0 just then; that
                        // selection fires the listener above and moves the pager to page 0.
                        binding.tabLayout.addTab(tab, binding.tabLayout.tabCount == 0)
                    }
                }
            }
        }
    }

    override fun onBindingReady() {
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
    }

    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }
}
