package com.branelor.media.news.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedListAdapter
import menu.FeedItem

/**
 * TEMPORARY stand-in for NewsFragment, which is not in the tree: the members LiveDataObserver2(9)
 * and app.ui.live.ObserverDispatcher(10) read. Drop this file from build/sources/fobs.txt (and delete it) when the real screen is written.
 */
abstract class NewsFragment : Fragment() {
    abstract val newsAdapter: PagedListAdapter<Any, *>
    abstract val viewModel: ViewModel

    /** The news filters of the section and the applied one. */
    abstract class ViewModel {
        abstract val feedItems: MutableLiveData<List<FeedItem>>
        abstract fun applyFilter(filter: FeedItem?)
    }
}
