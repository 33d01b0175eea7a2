package com.branelor.media.athletics.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.model2.NamedEntity
import menu.FeedItem

/**
 * TEMPORARY stand-in for AthleticsFragment, which is not in the tree: the members n_2(10) and
 * DispatchingClickListener(8) read. Drop this file
 * from build/sources/home.txt (and delete it) when the real screen is written.
 */
abstract class AthleticsFragment : Fragment() {
    abstract val viewModel: ViewModel

    abstract fun onFilterChanged(selection: List<NamedEntity>)

    abstract class ViewModel {
        abstract val filters: MutableLiveData<List<FeedItem>>
        abstract val teams: LiveData<List<FeedItem>>
        abstract val selectedTeams: LiveData<List<FeedItem>>
        abstract fun updateSelection(selection: List<FeedItem>)
    }
}
