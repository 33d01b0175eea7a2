package com.branelor.media.pages.ui

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.map
import app.databinding.PagesBinding
import app.main.activity.MainActivityViewModel
import app.submitassignment.FragmentObserver
import app.submitassignment.LiveDataObserver2
import app.submitassignment.ScreenObserver
import com.google.android.material.tabs.TabLayout
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.georgetownsc.R
import pagesui.PagesViewModel

/** The pages section: the section's pages' titles as tabs, the chosen page in a web view. */
class PagesFragment : BaseFragmentVM<PagesBinding>() {
    override val viewModel: PagesViewModel by viewModels { viewModelFactory }
    private val mainActivityViewModel: MainActivityViewModel by activityViewModels { viewModelFactory }
    override fun getLayoutResId(): Int = R.layout.pages_fragment

    override fun initViews() {
        // The selected section: a pages section loads its pages (LiveDataObserver2 kind 10), those
        // of the chosen school's section.
        mainActivityViewModel.sectionSelectedEvent.map { event ->
            viewModel.repository.schoolId = mainActivityViewModel.currentSchool.value.id
            event.content.also { viewModel.repository.sectionId = it.id }
        }
            .observe(viewLifecycleOwner, LiveDataObserver2(10, this))
        viewModel.page.observe(viewLifecycleOwner, FragmentObserver(this, 10))
        // The pages' titles as tabs; a picked tab shows its page.
        viewModel.pages.observe(viewLifecycleOwner, ScreenObserver(this, 8))
        binding.tabLayoutHeaders.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = viewModel.selectPage(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }
}
