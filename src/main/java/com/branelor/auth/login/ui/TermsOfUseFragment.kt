package com.branelor.auth.login.ui

import androidx.fragment.app.viewModels
import app.schools.menu.FragmentObserver
import app.submitassignment.DispatchingClickListener
import app.ui.live.ObserverDispatcher
import app.ui.observers.UiEventObserver
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.georgetownsc.R
import com.branelor.georgetownsc.databinding.TermsOfUseFragmentBinding

/**
 * The terms of use screen: the document in a web view and the button that accepts it. Back does
 * not leave it (MainActivity.onBackPressed).
 */
class TermsOfUseFragment : BaseFragmentVM<TermsOfUseFragmentBinding>() {
    override val viewModel: TermsOfUseViewModel by viewModels { viewModelFactory }

    override fun getLayoutResId(): Int = R.layout.terms_of_use_fragment

    override fun initViews() {
        viewModel.terms.observe(viewLifecycleOwner, UiEventObserver(6, this))
        viewModel.accepted.observe(viewLifecycleOwner, ObserverDispatcher(5, this))
        viewModel.closeEvent.observe(viewLifecycleOwner, FragmentObserver(4, this))
        binding.acceptButton.setOnClickListener(DispatchingClickListener(1, this))
        viewModel.loadTerms()
    }
}
