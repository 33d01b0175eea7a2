package com.branelor.media.athletics.ui

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.paging.PagedListAdapter
import app.ui.StaticBinding
import com.google.android.material.bottomappbar.BottomAppBar
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.model2.NamedEntity
import menu.FeedItem

/**
 * TEMPORARY stand-in for AthleticsFragment, which is not in the tree: the members n_2(10),
 * DispatchingClickListener(8), LiveDataObserver2(6) and FragmentObserver(9) read. Drop this file
 * from build/sources/home.txt (and delete it) when the real screen is written.
 */
abstract class AthleticsFragment : Fragment() {
    abstract val viewModel: ViewModel
    abstract val binding: Binding
    abstract val adapter: PagedListAdapter<Any, *>

    abstract fun onFilterChanged(selection: List<NamedEntity>)

    abstract class Binding(root: View) : StaticBinding(null, root, 0) {
        abstract val cordinator: ViewGroup
        abstract val bottomAppBar: BottomAppBar
        abstract val calendarView: View
        abstract val teamFilterText: android.widget.TextView
    }

    abstract class ViewModel {
        abstract val filters: MutableLiveData<List<FeedItem>>
        abstract val teams: LiveData<List<FeedItem>>
        abstract val selectedTeams: LiveData<List<FeedItem>>
        abstract fun updateSelection(selection: List<FeedItem>)
        abstract val dataSource: DataSource
        abstract var teamIds: List<Long>
    }

    /** The events' data source, filtered by the chosen teams (FragmentObserver(7)). */
    abstract class DataSource {
        abstract val teamIds: MutableList<Long>
        abstract fun refresh()
    }
}
