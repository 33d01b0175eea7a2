package lists

import androidx.paging.PagedList

/** The paged list that the paged adapters take (decompiled as DiningItemList). */
typealias DiningItemList = PagedList<Any>
