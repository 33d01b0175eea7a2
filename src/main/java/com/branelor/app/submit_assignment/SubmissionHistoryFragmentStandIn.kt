package com.branelor.app.submit_assignment

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListAdapter

/**
 * TEMPORARY stand-in for SubmissionHistoryFragment, which is not in the tree: the member
 * FragmentObserver(2) reads. Drop this file from build/sources/fobs.txt (and delete it) when the
 * real screen is written.
 */
abstract class SubmissionHistoryFragment : Fragment() {
    abstract val adapter: ListAdapter<Any, *>
}
