package com.branelor.app.classes_menu

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListAdapter

/**
 * TEMPORARY stand-in for ClassesMenuFragment, which is not in the tree: the members n_2(1) reads. Drop this file
 * from build/sources/home.txt (and delete it) when the real screen is written.
 */
abstract class ClassesMenuFragment : Fragment() {
    abstract val adapter: ListAdapter<*, *>
}
