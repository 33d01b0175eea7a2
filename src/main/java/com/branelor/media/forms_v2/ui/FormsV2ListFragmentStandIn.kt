package com.branelor.media.forms_v2.ui

import androidx.fragment.app.Fragment
import androidx.paging.PagedListAdapter

/**
 * TEMPORARY stand-in for FormsV2ListFragment, which is not in the tree: the members n_2(12) reads. Drop this file
 * from build/sources/home.txt (and delete it) when the real screen is written.
 */
abstract class FormsV2ListFragment : Fragment() {
    abstract val adapter: PagedListAdapter<Any, *>
}
