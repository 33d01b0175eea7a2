package com.branelor.media.dining.ui

import androidx.paging.PagedListAdapter
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.georgetownsc.databinding.DiningFragmentBinding

/**
 * The dining screen: the members its observers read. Abstract until its layout and view model
 * join.
 */
abstract class DiningFragment : BaseFragmentVM<DiningFragmentBinding>() {
    lateinit var diningAdapter: PagedListAdapter<Any, *>
    abstract override val viewModel: DiningViewModelStandIn
}
