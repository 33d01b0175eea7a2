package com.branelor.app.main.menu.schools

import android.animation.AnimatorSet
import android.view.View
import androidx.fragment.app.activityViewModels
import app.coreui.NavigationViewModel
import app.databinding.SchoolsMenuFragmentBinding
import app.dispatch.ObserverDispatch
import app.main.activity.ClickListener
import app.schools.menu.ClickHandler
import app.schools.menu.SchoolsMenuAdapter
import app.schools.menu.SchoolsMenuViewModel
import app.schools.menu.SwitchObserver
import app.utils.BooleanUtils
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.georgetownsc.R

class SchoolsMenuFragment : BaseFragmentVM<SchoolsMenuFragmentBinding>() {
    /**
     * Activity-scoped, so this fragment and SelectSchoolsDialogFragment in the same activity share
     * one SchoolsMenuViewModel.
     */
    private val viewModel: SchoolsMenuViewModel by activityViewModels { viewModelFactory }
    override val layoutResId: Int
        get() = R.layout.schools_menu_fragment
    override val viewModel2: NavigationViewModel
        get() = viewModel

    private lateinit var adapter: SchoolsMenuAdapter

    /**
     * The adapter is built once per fragment and reused when the view is recreated.
     */
    override fun onFragmentCreated() {
        adapter = SchoolsMenuAdapter(viewModel)
    }

    override fun initViews() {
        binding.recyclerView.adapter = adapter
        viewModel.switchLiveData.observe(
            viewLifecycleOwner,
            SwitchObserver(INITIAL_INDEX, this)
        )

        binding.schoolsButton.setOnClickListener(
            ClickHandler(
                this,
                INITIAL_INDEX
            )
        )
        binding.subscribeButton.setOnClickListener(ClickListener(INITIAL_INDEX + 1, this))

        viewModel.subscribeEnabledLiveData.observe(
            viewLifecycleOwner,
            ObserverDispatch(INITIAL_INDEX + 2, this)
        )
    }

    override fun onBindingReady() {
        binding.viewModel = viewModel
    }

    private var pulseAnimator: AnimatorSet? = null

    /**
     * Pairs with onPause so the pulse only runs while the fragment is resumed.
     */
    override fun onResume() {
        super.onResume()
        startPulseIfNeeded()
    }

    override fun onPause() {
        super.onPause()
        hideHint()
    }

    fun hideHint() {
        // The hint is hidden even when no animator exists. The null-safe cancel is then a no-op.
        binding.hintView.visibility = View.GONE
        pulseAnimator?.cancel()
    }

    fun startPulseIfNeeded() {
        // Pulses only when the tapped flag is false (a missing key counts as false) and the
        // subscribe-enabled value passes BooleanUtils.isTrue. A null pulseAnimator means nothing
        // starts.
        if (!viewModel.preferences.sharedPreferences.getBoolean("subscribe_to_schools_button_tapped", false) &&
            BooleanUtils.isTrue(viewModel.subscribeEnabledLiveData.value)
        ) {
            pulseAnimator?.start()
        }
    }

    companion object {
        private const val INITIAL_INDEX = 0
    }
}
