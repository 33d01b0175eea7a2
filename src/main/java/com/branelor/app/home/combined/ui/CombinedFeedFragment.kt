package com.branelor.app.home.combined.ui

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.n_2
import androidx.paging.PagedListAdapter
import app.coreui.SharedMenuViewModel
import app.ui.observers.CombinedFeedViewModel
import app.ui.observers.FeedAdapter
import app.ui.observers.FilesResultHandler
import app.ui.observers.UiEventObserver
import app.ui.observers.observeFeedState
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.georgetownsc.R
import homebinding.CombinedFeedBinding
import kotlinx.coroutines.launch

/**
 * The combined feed section: the selected section's live-feed posts and news articles, page by
 * page (CombinedFeedViewModel), with the notification-permission banner on top.
 */
class CombinedFeedFragment : BaseFragmentVM<CombinedFeedBinding>() {

    override fun getLayoutResId(): Int = R.layout.combined_feed_fragment

    override val viewModel: CombinedFeedViewModel by viewModels { viewModelFactory }
    val combinedFeedViewModel: CombinedFeedViewModel get() = viewModel
    val sharedMenuViewModel: SharedMenuViewModel by activityViewModels()

    /** The feed's rows; the shared observers (n_2, UiEventObserver) read it as a paged adapter of Any. */
    @Suppress("UNCHECKED_CAST")
    val adapter: PagedListAdapter<Any, *> by lazy { FeedAdapter(viewModel) as PagedListAdapter<Any, *> }

    override fun initViews() {
        binding.rvFeed.adapter = adapter
        // The toolbar's filter opens the filter sheet (FilesResultHandler's menu).
        binding.toolbar.setOnMenuItemClickListener(FilesResultHandler(0, this))
        viewModel.pagedList.observe(viewLifecycleOwner, n_2(2, this))
        viewModel.networkState.observe(viewLifecycleOwner, UiEventObserver(0, this))
        viewLifecycleOwner.lifecycleScope.launch { observeFeedState(this@CombinedFeedFragment) }
    }
}
