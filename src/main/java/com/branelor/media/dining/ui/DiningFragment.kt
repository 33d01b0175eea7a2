package com.branelor.media.dining.ui

import androidx.lifecycle.LiveData
import androidx.paging.PagedListAdapter
import app.coreui.NavigationViewModel
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.georgetownsc.databinding.DiningFragmentBinding

/**
 * The dining screen: the members its observers read. Abstract until its layout and view model
 * join.
 */
abstract class DiningFragment : BaseFragmentVM<DiningFragmentBinding>() {
    lateinit var diningAdapter: PagedListAdapter<Any, *>

    abstract override val viewModel: ViewModel

    /** The dining view model: the menu whose page the disclaimer opens. */
    abstract class ViewModel : NavigationViewModel() {
        abstract val menu: LiveData<Menu?>
        abstract val menuDataSource: MenuDataSource
    }

    /** The menu pages' source: the filter it loads and its reload. */
    abstract class MenuDataSource {
        abstract var menuId: Long?
        abstract fun refresh()
    }

    abstract class Menu {
        abstract val url: String?
        abstract val title: String?
        abstract val disclaimer: String?
    }
}
