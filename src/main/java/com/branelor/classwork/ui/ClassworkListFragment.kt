/*
 * Lists the selected class's classwork as plain text rows and sends a tap to the matching screen.
 * initViews attaches the paged adapter, then observes the view model's classwork with
 * ObserverDispatch(7, this) for the view's lifecycle. The adapter only shows titles and reports
 * the tapped item, and the fragment's lambda picks the destination by the item's type.
 */
package com.branelor.classwork.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.ObserverDispatch
import app.ui.StaticBinding
import com.branelor.classwork.ClassworkViewModel
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.georgetownsc.R
import com.branelor.classwork.ClassworkItem

/** The selected class's classwork; a tap on an assignment or an assessment opens it. */
class ClassworkListFragment : BaseFragmentVM<ClassworkListFragment.Binding>() {

    override val viewModel: ClassworkViewModel by viewModels { viewModelFactory }

    /**
     * Items whose type is exactly "assessment" open the assessment screen with their id under
     * "assessmentId"; every other type, including an empty one, opens the assignment screen with
     * "assignmentId".
     */
    val adapter = Adapter { item ->
        if (item.type == "assessment") {
            findNavController().navigate(R.id.action_classworkListFragment_to_submitAssessmentFragment, bundleOf("assessmentId" to item.id))
        } else {
            findNavController().navigate(R.id.action_classworkListFragment_to_viewAssignmentFragment, bundleOf("assignmentId" to item.id))
        }
    }

    override fun getLayoutResId(): Int = R.layout.classwork_list_fragment

    override fun initViews() {
        binding.recyclerView.adapter = adapter
        // Tied to viewLifecycleOwner so observation stops when the view is destroyed, even while
        // the fragment itself lives on.
        viewModel.classwork.observe(viewLifecycleOwner, ObserverDispatch(7, this))
    }

    class Adapter(private val onClick: (ClassworkItem) -> Unit) :
        PagedListAdapter<ClassworkItem, Adapter.Holder>(DIFF) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
            TextView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Padding is in pixels, so its size on screen changes with display density.
                setPadding(32, 32, 32, 32)
            }
        )

        override fun onBindViewHolder(holder: Holder, position: Int) {
            // A null item, a row not loaded yet, leaves the holder untouched, with its old text
            // and click listener.
            val item = getItem(position) ?: return
            (holder.itemView as TextView).text = item.title
            holder.itemView.setOnClickListener { onClick(item) }
        }

        class Holder(view: View) : RecyclerView.ViewHolder(view)

        companion object {
            private val DIFF = object : DiffUtil.ItemCallback<ClassworkItem>() {
                // Rows match by id, and data class equality of all fields decides whether a
                // matched row needs a rebind.
                override fun areItemsTheSame(oldItem: ClassworkItem, newItem: ClassworkItem) = oldItem.id == newItem.id
                override fun areContentsTheSame(oldItem: ClassworkItem, newItem: ClassworkItem) = oldItem == newItem
            }
        }
    }

    /** Binding of classwork_list_fragment. */
    class Binding(root: View) : StaticBinding(null, root, 0) {
        val recyclerView: RecyclerView = root.findViewById(R.id.classwork_list)

        init {
            setRootTag(root)
        }
    }
}
