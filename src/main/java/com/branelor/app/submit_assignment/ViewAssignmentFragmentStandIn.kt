package com.branelor.app.submit_assignment

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListAdapter

/**
 * TEMPORARY stand-in for ViewAssignmentFragment.kt, which is not in the build yet (it waits for
 * SubmitAssignmentViewModel, AttachmentListAdapter, ViewAssignmentFragmentBinding and several
 * observers): the members UiEventObserver(5) and n_2(7) read. Drop this file from
 * build/sources/dispatch.txt (and delete it) when ViewAssignmentFragment.kt joins.
 */
abstract class ViewAssignmentFragment : Fragment() {
    abstract val adapter: ListAdapter<*, *>
    abstract val binding: ViewDataBinding
}
