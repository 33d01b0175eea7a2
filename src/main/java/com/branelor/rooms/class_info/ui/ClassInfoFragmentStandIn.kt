package com.branelor.rooms.class_info.ui

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListAdapter

/**
 * TEMPORARY stand-in for ClassInfoFragment, which is not in the tree: the members n_2(14) reads. Drop this file
 * from build/sources/home.txt (and delete it) when the real screen is written.
 */
abstract class ClassInfoFragment : Fragment() {
    abstract val adapter: ListAdapter<*, *>
}
