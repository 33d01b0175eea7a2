package com.branelor.classwork.ui

import androidx.fragment.app.Fragment
import androidx.paging.PagedList

/**
 * TEMPORARY stand-in for ClassworkListFragment, which is not in the tree: the members
 * ObserverDispatch(7) reads. Drop this file from build/sources/menus.txt (and delete it) when the
 * real screen is written.
 */
abstract class ClassworkListFragment : Fragment() {
    abstract val adapter: Adapter

    abstract class Adapter {
        abstract fun submitList(list: PagedList<Any>?)
    }
}
