package com.branelor.app.home.combined.ui

import androidx.paging.PagedListAdapter
import com.branelor.core_ui.BaseFragmentVM
import homebinding.CombinedFeedBinding

/**
 * The combined feed screen: the members its observers read. Abstract until its layout and view
 * model join.
 */
abstract class CombinedFeedFragment : BaseFragmentVM<CombinedFeedBinding>() {
    lateinit var adapter: PagedListAdapter<Any, *>
}
