package com.branelor.app.submit_assignment

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.ListAdapter
import app.ui.StaticBinding
import com.branelor.core_ui.BaseFragmentVM

/**
 * The submit assignment screen: the members its observers read. Abstract until its layout and
 * view model join.
 */
abstract class SubmitAssignmentFragment : BaseFragmentVM<SubmitAssignmentFragment.Binding>() {
    abstract val adapter: ListAdapter<*, *>

    abstract class Binding(root: View) : StaticBinding(null, root, 0) {
        abstract val submitButton: Button
    }
}
