package com.branelor.pbis.behavior

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import behavior.ActivityLogAdapter
import behavior.BehaviorViewModel
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.georgetownsc.R
import databinding.BehaviorActivityLogBinding
import kotlinx.coroutines.launch

/**
 * The behaviour screen's activity tab: the log of the notes the student was given, each with its
 * date and time. Its injector gives it a view model of its own.
 */
class BehaviorActivityLogFragment : BaseFragmentVM<BehaviorActivityLogBinding>() {
    private val behaviorViewModel: BehaviorViewModel by viewModels { viewModelFactory }

    override val viewModel: BehaviorViewModel
        get() = behaviorViewModel

    private val adapter = ActivityLogAdapter()

    override fun getLayoutResId(): Int = R.layout.behavior_activity_log_fragment

    override fun initViews() {
        binding.activityList.adapter = adapter
        viewModel.viewModelScope.launch(viewModel.dispatchers.io) { viewModel.loadStudentNotes() }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.uiState.collect { state ->
                if (state.status == BehaviorViewModel.Status.NotesLoaded) {
                    binding.emptyText.isVisible = state.notes.isEmpty()
                    adapter.submitList(state.notes)
                }
            }
        }
    }
}
