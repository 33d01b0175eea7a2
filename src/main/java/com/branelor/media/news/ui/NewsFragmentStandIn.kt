package com.branelor.media.news.ui

import androidx.fragment.app.Fragment
import androidx.paging.PagedListAdapter

/**
 * TEMPORARY stand-in for NewsFragment, which is not in the tree: the member LiveDataObserver2(9)
 * reads. Drop this file from build/sources/fobs.txt (and delete it) when the real screen is written.
 */
abstract class NewsFragment : Fragment() {
    abstract val newsAdapter: PagedListAdapter<Any, *>
}
