package com.branelor.app.live_feed.ui

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView

/**
 * TEMPORARY stand-in for LiveFeedFragment.kt, which is not in the build yet (it waits for
 * LiveFeedViewModel, LiveFeedAdapter, LiveFeedBinding, FeedObserver, MenuItemClickListener and
 * the n_2/ObserverDispatcher observers): the members UiEventObserver(1) and n_2(4) read. Drop this file from
 * build/sources/dispatch.txt (and delete it) when LiveFeedFragment.kt joins.
 */
abstract class LiveFeedFragment : Fragment() {
    abstract val binding: Binding
    abstract val adapter: Adapter
    abstract val viewModel: ViewModel

    abstract class Binding {
        abstract val liveFeedStoriesView: RecyclerView
        abstract val errorContainer: View
        abstract val rvLiveFeed: RecyclerView
    }

    abstract class Adapter {
        abstract val currentList: List<Story>?
        abstract fun submitList(list: PagedList<Any>?)
    }

    abstract class ViewModel {
        abstract val sendStoryId: LiveData<Story?>
    }

    abstract class Story {
        abstract val id: Any?
    }
}
