package com.branelor.media.news.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedListAdapter
import menu.FeedItem

/**
 * TEMPORARY stand-in for NewsFragment, which is not in the tree: the members LiveDataObserver2(9)
 *, app.ui.live.ObserverDispatcher(10), FragmentObserver(8) and ScreenObserver(7) read. Drop this file from build/sources/fobs.txt (and delete it) when the real screen is written.
 */
abstract class NewsFragment : Fragment() {
    abstract val newsAdapter: PagedListAdapter<Any, *>
    abstract val viewModel: ViewModel
    abstract val binding: Binding

    abstract class Binding {
        abstract val toolbar: androidx.appcompat.widget.Toolbar
        abstract val newsList: androidx.recyclerview.widget.RecyclerView
        abstract val newsViewAppBarLayout: com.google.android.material.appbar.AppBarLayout
        abstract val layoutNoNews: android.view.View
    }

    /** An article of the list, and the one selected to scroll to (ScreenObserver(7)). */
    abstract class NewsItem {
        abstract val id: Long
    }

    abstract class SelectedNews {
        abstract val newsId: Long
    }

    /** The articles' data source, filtered by a team (FragmentObserver(8)). */
    abstract class DataSource {
        abstract var teamId: Long?
        abstract fun refresh()
    }

    /** The news filters of the section and the applied one. */
    abstract class ViewModel {
        abstract val feedItems: MutableLiveData<List<FeedItem>>
        abstract fun applyFilter(filter: FeedItem?)
        abstract val dataSource: DataSource
        abstract val selectedNews: androidx.lifecycle.LiveData<SelectedNews?>
    }
}
