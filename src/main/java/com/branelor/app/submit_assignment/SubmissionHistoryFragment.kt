/*
 * Lists the history entries of one submission as plain text rows. The submission id is read from
 * the fragment's arguments into the view model, and setSubmission is then launched on that view
 * model. The view model's submissionHistories LiveData is observed through FragmentObserver. Rows
 * come from HistoryAdapter, whose DiffUtil callback matches entries by id and compares them with
 * equals.
 */
package com.branelor.app.submit_assignment

import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.schools.menu.FragmentObserver
import app.submission.SubmissionHistoryUI
import app.submitassignment.SubmissionHistoryViewModel
import app.submitassignment.setSubmission
import binding.AbstractSubmissionHistoryBinding
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.georgetownsc.R
import kotlinx.coroutines.launch

/**
 * The history of the assignment's submission (reached through SubmissionHistoryAction with its
 * submissionId): one row a history entry, published to the adapter by FragmentObserver(2).
 */
class SubmissionHistoryFragment : BaseFragmentVM<AbstractSubmissionHistoryBinding>() {

    override fun getLayoutResId(): Int = R.layout.submission_history_fragment

    override val viewModel: SubmissionHistoryViewModel by viewModels { viewModelFactory }

    val adapter: ListAdapter<Any, *> = HistoryAdapter()

    override fun initViews() {
        binding.rvSubmissionHistory.adapter = adapter
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, so the
        // observer never touches a released binding.
        viewModel.submissionHistories.observe(viewLifecycleOwner, FragmentObserver(2, this))
    }

    override fun onBindingReady() {
        // A missing "submissionId" argument gives an empty string rather than null.
        viewModel.submissionId = requireArguments().getString("submissionId").orEmpty()
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        // The launch is tied to lifecycleScope, so it is cancelled when the fragment is destroyed.
        lifecycleScope.launch { viewModel.setSubmission() }
    }

    /** One text row a history entry: its content and when it was made. */
    private class HistoryAdapter : ListAdapter<Any, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<Any>() {
        /**
         * Both casts assume that every item is a SubmissionHistoryUI; any other type throws
         * ClassCastException while diffing.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any) = (oldItem as SubmissionHistoryUI).id == (newItem as SubmissionHistoryUI).id
        override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
    }) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val history = getItem(position) as SubmissionHistoryUI
            (holder.itemView as TextView).text = history.message.content
        }
    }
}
