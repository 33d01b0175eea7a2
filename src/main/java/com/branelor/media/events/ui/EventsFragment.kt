package com.branelor.media.events.ui

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import menu.FeedItem
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.coreui.NavigationViewModel
import app.ui.StaticBinding
import com.branelor.core_ui.BaseFragmentVM
import com.google.android.material.appbar.AppBarLayout

/**
 * The events screen: the members its observers read. Abstract until its layout and view model
 * join.
 */
abstract class EventsFragment : BaseFragmentVM<EventsFragment.Binding>() {
    abstract val adapter: ListAdapter<Event, *>
    abstract override val viewModel: ViewModel
    abstract val eventsViewModel: EventsViewModel

    /** The events' filter and calendar toggle: what ResultHandler's menu and its filter handlers use. */
    abstract class EventsViewModel {
        abstract val selectedFilter: LiveData<FeedItem?>
        abstract val filters: LiveData<List<FeedItem>>
        abstract val calendarVisibility: MutableLiveData<Pair<Boolean, Boolean>?>
        abstract val calendarState: LiveData<Pair<Boolean, Boolean>?>
        abstract fun selectFilter(id: Long)
        abstract fun clearFilter()
    }

    abstract class Binding(root: View) : StaticBinding(null, root, 0) {
        abstract val eventsList: RecyclerView
        abstract val appBarLayout: AppBarLayout
        abstract val emptyView: View
        abstract val contentLayout: ViewGroup
        abstract val toolbar: Toolbar
        abstract val calendarView: View
    }

    abstract class ViewModel : NavigationViewModel() {
        abstract val selectedEvent: LiveData<Selection?>
    }

    abstract class Event {
        abstract val id: Long
    }

    abstract class Selection {
        abstract val eventId: Long?
    }
}
