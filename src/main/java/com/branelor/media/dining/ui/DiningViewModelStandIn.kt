package com.branelor.media.dining.ui

import androidx.lifecycle.LiveData
import app.coreui.NavigationViewModel
import app.model2.NamedEntity
import menu.FeedItem

/**
 * The dining screen's view model: the members CallbackDispatcher's dining-filter kind and
 * DispatchingClickListener's dining kind read.
 * Abstract until the dining screen joins.
 */
abstract class DiningViewModelStandIn : NavigationViewModel() {
    abstract val selectedFilter: LiveData<FeedItem?>
    abstract val filters: LiveData<List<FeedItem>>
    abstract val filterMapper: FilterMapper

    /** The menu whose page the disclaimer opens. */
    abstract val menu: LiveData<Menu?>
    abstract val menuDataSource: MenuDataSource
    abstract val selectedItem: LiveData<*>

    abstract fun selectFilter(id: Long)

    abstract fun clearFilter()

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

    /** Makes the filters sheet's entry of a dining filter. */
    interface FilterMapper {
        fun toFilter(name: String, id: Long): NamedEntity
    }
}
