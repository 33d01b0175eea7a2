/*
 * Sets up the events screen. An EventsListAdapter and the calendar view share the events view
 * model, and the toolbar's items go to ResultHandler. Each section chosen in the main activity is
 * passed on to selectSection. Every events state is submitted to the adapter, and only after the
 * list is applied does listState carry that same state on. The months feed the calendar view. The
 * selected filter's id reaches the view model as a list: a filter with id 4 gives [4], and no
 * filter gives an empty list.
 */
package com.branelor.media.events.ui

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.dispatch.SharedScreenObserver
import app.common.Resource
import app.dispatch.ObserverDispatch
import app.main.activity.MainActivityViewModel
import app.schools.menu.FragmentObserver
import app.submitassignment.LiveDataObserver2
import app.ui.live.ObserverDispatcher
import app.ui.observers.ResultHandler
import app.ui.observers.UiEventObserver
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.georgetownsc.R
import com.branelor.georgetownsc.databinding.EventsFragmentBinding
import eventsui.EventsViewModel

/** The events section: the section's events, of the chosen filter, and its calendar. */
class EventsFragment : BaseFragmentVM<EventsFragmentBinding>() {
    override val viewModel: EventsViewModel by viewModels { viewModelFactory }
    val eventsViewModel: EventsViewModel get() = viewModel
    /**
     * Scoped to the activity, so the section selection seen here is the one made on the main
     * screen.
     */
    private val mainActivityViewModel: MainActivityViewModel by activityViewModels { viewModelFactory }
    override fun getLayoutResId(): Int = R.layout.events_fragment
    lateinit var adapter: EventsListAdapter

    /** Each load's answer, once its events have reached the adapter. */
    private val listState = MutableLiveData<Resource<*>>()

    override fun initViews() {
        adapter = EventsListAdapter(viewModel)
        binding.eventsList.adapter = adapter
        binding.calendarView.setViewModel(viewModel)
        // The filter item opens the filters sheet, the calendar item flips the calendar.
        binding.toolbar.setOnMenuItemClickListener(ResultHandler(1, this))
        mainActivityViewModel.sectionSelectedEvent.map { it.content }.observe(viewLifecycleOwner) { viewModel.selectSection(it) }
        // submitList's callback runs once the new list has been committed, so observers of
        // listState never run ahead of the rows on screen.
        viewModel.eventsState.observe(viewLifecycleOwner) { state -> adapter.submitList(state.data) { listState.value = state } }
        listState.observe(viewLifecycleOwner, ObserverDispatch(10, this))
        viewModel.calendarState.observe(viewLifecycleOwner, ObserverDispatcher(7, this))
        viewModel.months.observe(viewLifecycleOwner, LiveDataObserver2(2, binding.calendarView))
        // The calendar's marked days follow the chosen filter.
        viewModel.selectedFilter.map { listOfNotNull(it?.id) }.observe(viewLifecycleOwner, FragmentObserver(5, viewModel))
        viewModel.sharedEvent.observe(viewLifecycleOwner, SharedScreenObserver(11, this))
        viewModel.calendarEvent.observe(viewLifecycleOwner, UiEventObserver(9, this))
    }
}
