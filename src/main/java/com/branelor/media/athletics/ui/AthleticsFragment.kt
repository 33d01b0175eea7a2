package com.branelor.media.athletics.ui

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.map
import app.dispatch.SharedScreenObserver
import androidx.paging.PagedListAdapter
import app.main.activity.MainActivityViewModel
import app.dispatch.ObserverDispatch
import app.model2.NamedEntity
import app.submitassignment.DispatchingClickListener
import app.submitassignment.FragmentObserver
import app.submitassignment.LiveDataObserver
import app.submitassignment.LiveDataObserver2
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.georgetownsc.R
import com.branelor.georgetownsc.databinding.AthleticsFragmentBinding
import menu.FeedItem
import app.schools.menu.FragmentObserver as ListObserver

/**
 * The athletics section: the events of the teams chosen in the team filter, each opening its link
 * or going to the device's calendar, and the calendar toggled from the bottom bar.
 */
class AthleticsFragment : BaseFragmentVM<AthleticsFragmentBinding>() {
    override val viewModel: AthleticsViewModel by viewModels { viewModelFactory }
    private val mainActivityViewModel: MainActivityViewModel by activityViewModels { viewModelFactory }
    lateinit var adapter: PagedListAdapter<Any, *>
    override fun getLayoutResId(): Int = R.layout.athletics_fragment

    override fun initViews() {
        adapter = AthleticsAdapter(viewModel)
        binding.eventsList.adapter = adapter
        binding.teamFilterText.setOnClickListener(DispatchingClickListener(8, this))
        binding.bottomAppBar.setOnMenuItemClickListener { viewModel.toggleCalendar(); true }
        // The selected section's teams become the filters (SharedScreenObserver kind 10).
        mainActivityViewModel.sectionSelectedEvent.map { it.content }.observe(viewLifecycleOwner, SharedScreenObserver(10, this))
        viewModel.selectedTeams.observe(viewLifecycleOwner, FragmentObserver(this, 7))
        viewModel.events.observe(viewLifecycleOwner, ListObserver(9, this))
        viewModel.link.observe(viewLifecycleOwner, LiveDataObserver(7, this))
        viewModel.calendarEvent.observe(viewLifecycleOwner, ObserverDispatch(9, this))
        viewModel.calendarState.observe(viewLifecycleOwner, LiveDataObserver2(6, this))
    }

    /** The teams picked in the sheet become the selection. */
    fun onFilterChanged(selection: List<NamedEntity>) {
        viewModel.updateSelection(selection.map { FeedItem(it.entityId, it.name) })
    }
}
