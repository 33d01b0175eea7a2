package com.branelor.pbis.behavior

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import behavior.BehaviorViewModel
import behavior.RewardsAdapter
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.georgetownsc.R
import databinding.StudentOverviewBinding

/**
 * The behaviour screen's overview tab: the student with their points, and the rewards, each
 * unlocked once the points reach it. Its injector gives it a view model of its own.
 */
class StudentOverviewFragment : BaseFragmentVM<StudentOverviewBinding>() {
    private val behaviorViewModel: BehaviorViewModel by viewModels { viewModelFactory }

    override val viewModel: BehaviorViewModel
        get() = behaviorViewModel

    private val adapter = RewardsAdapter()

    override fun getLayoutResId(): Int = R.layout.student_overview_fragment

    override fun initViews() {
        binding.rewardsList.adapter = adapter
        viewModel.loadRewards()
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.uiState.collect { state ->
                binding.progressBar.isVisible = state.status == BehaviorViewModel.Status.Loading
                state.overview?.let { overview ->
                    binding.studentName.text = overview.studentName
                    binding.studentGrade.text = overview.grade
                    binding.studentPoints.text = getString(R.string.student_overview_points, overview.points)
                }
                adapter.submitList(state.rewards)
            }
        }
    }
}
