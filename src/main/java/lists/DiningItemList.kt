package lists

import androidx.paging.PagedList

/** The paged list that the paged adapters take */
typealias DiningItemList = PagedList<Any>
