package com.branelor.media.news.ui

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.map
import app.main.activity.MainActivityViewModel
import app.submitassignment.FragmentObserver
import app.submitassignment.LiveDataObserver2
import app.submitassignment.ScreenObserver
import app.ui.live.ObserverDispatcher
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.georgetownsc.R
import com.branelor.georgetownsc.databinding.NewsFragmentBinding
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import newsui.NewsViewModel

/** The news section: the organization's articles, of the category chosen among the section's. */
class NewsFragment : BaseFragmentVM<NewsFragmentBinding>() {
    override val viewModel: NewsViewModel by viewModels { viewModelFactory }
    private val mainActivityViewModel: MainActivityViewModel by activityViewModels { viewModelFactory }
    override fun getLayoutResId(): Int = R.layout.news_fragment
    lateinit var newsAdapter: NewsAdapter

    override fun initViews() {
        newsAdapter = NewsAdapter(viewModel)
        binding.newsList.adapter = newsAdapter
        binding.toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.news_menu_filter) showCategories()
            true
        }
        // The selected section: a news section gives its categories and clears the chosen one.
        mainActivityViewModel.sectionSelectedEvent.map { it.content }
            .observe(viewLifecycleOwner, ObserverDispatcher(10, this))
        viewModel.news.observe(viewLifecycleOwner, LiveDataObserver2(9, this))
        viewModel.selectedFilter.observe(viewLifecycleOwner, FragmentObserver(this, 8))
        // The empty view, and the scroll to the article last opened.
        viewModel.uiState.observe(viewLifecycleOwner, ScreenObserver(this, 7))
    }

    /** The single-selection sheet of the section's categories; clearing it shows every article. */
    private fun showCategories() = SelectionBottomSheetDialog.showSingleSelection(
        parentFragmentManager,
        getString(R.string.news_categories_title),
        viewModel.dataSource.mapCategories(viewModel.feedItems.value.orEmpty()).toTypedArray(),
        viewModel.selectedFilter.value?.id ?: -1L,
        { viewModel.selectCategory(it.entityId) },
        { viewModel.applyFilter(null) }
    )
}
