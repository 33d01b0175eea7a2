/*
 * Shows the schools menu list, opens the sections menu when a school is chosen, and pulses an
 * onboarding hint over the subscribe button. The view-model is activity-scoped, so
 * SelectSchoolsDialogFragment, which asks for SchoolsMenuViewModel the same way, gets the same
 * instance and state. The adapter is made once per fragment, while the observers and click
 * handlers are wired again for each new view. The pulse starts on resume only when the tapped
 * preference is unset and subscribing is enabled, and pausing hides the hint and cancels the
 * pulse.
 */
package com.branelor.app.main.menu.schools

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import androidx.fragment.app.activityViewModels
import app.databinding.SchoolsMenuFragmentBinding
import app.dispatch.ObserverDispatch
import app.main.activity.ClickListener
import app.schools.menu.ClickHandler
import app.schools.menu.OnboardingTapAnimatorListener
import app.schools.menu.SchoolsAdapter as SchoolsMenuAdapter
import app.schools.menu.SchoolsMenuViewModel
import app.schools.menu.SwitchObserver
import app.utils.BooleanUtils
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.main.menu.sections.SectionsMenuFragment
import com.branelor.core_ui.BaseFragmentVM
import common.EventObserver
import com.branelor.georgetownsc.R

class SchoolsMenuFragment : BaseFragmentVM<SchoolsMenuFragmentBinding>() {
    override val viewModel: SchoolsMenuViewModel by activityViewModels { viewModelFactory }
    override fun getLayoutResId(): Int = R.layout.schools_menu_fragment

    lateinit var adapter: SchoolsMenuAdapter

    override fun onFragmentCreated() {
        // Created here rather than in initViews, so it outlives view recreation and keeps its
        // list.
        adapter = SchoolsMenuAdapter(viewModel)
    }

    override fun initViews() {
        binding.recyclerView.adapter = adapter
        // Only School items reach the adapter; items of any other type in the list are dropped.
        viewModel.schools.observe(viewLifecycleOwner) { adapter.submitList(it.filterIsInstance<models.School>()) }
        // A chosen school's sections show next.
        viewModel.schoolSelected.observe(viewLifecycleOwner, EventObserver {
            (requireActivity() as MainActivity).showFragment(SectionsMenuFragment())
        })
        // The onboarding hint over the subscribe button pulses until the button is tapped.
        pulseAnimator = AnimatorSet().apply {
            // Alpha goes 1 to 0.3 and back with no end, so the pulse stops only when hideHint
            // cancels it.
            play(ObjectAnimator.ofFloat(binding.hintView, View.ALPHA, 1f, 0.3f).apply {
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
            })
            // The listener gets this fragment so it can react to the animation's lifecycle.
            addListener(OnboardingTapAnimatorListener(this@SchoolsMenuFragment))
        }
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
        // The index passed here is 1, after the schools button's 0.
        binding.subscribeButton.setOnClickListener(ClickListener(INITIAL_INDEX + 1, this))

        viewModel.subscribeEnabledLiveData.observe(
            viewLifecycleOwner,
            ObserverDispatch(INITIAL_INDEX + 2, this)
        )
    }

    override fun onBindingReady() {
        binding.viewModel = viewModel
    }

    /**
     * Null until initViews runs, so the ?. calls below do nothing before the view is set up.
     */
    private var pulseAnimator: AnimatorSet? = null

    override fun onResume() {
        super.onResume()
        // Restarts the pulse on each resume, because onPause always cancels it.
        startPulseIfNeeded()
    }

    override fun onPause() {
        super.onPause()
        hideHint()
    }

    fun hideHint() {
        binding.hintView.visibility = View.GONE
        pulseAnimator?.cancel()
    }

    fun startPulseIfNeeded() {
        // A missing "subscribe_to_schools_button_tapped" key reads as false, so on a fresh install
        // the pulse runs as soon as the subscribe state reads true.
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
