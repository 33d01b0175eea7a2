/*
 * Adds a factory slot and requires a NavigationViewModel. On each start it observes the model's
 * menuEventsView.
 */
package com.branelor.core_ui

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.coreui.NavigationViewModel
import app.ui.observers.UiEventObserver

abstract class BaseFragmentVM<LayoutBinding : ViewDataBinding> : BaseFragmentInjectable<LayoutBinding>() {
    lateinit var viewModelFactory: ViewModelProvider.Factory

    abstract val viewModel: NavigationViewModel

    final override fun onStart() {
        super.onStart()

        // Bound to viewLifecycleOwner, so events stop arriving when the fragment's view is
        // destroyed.
        viewModel.menuEventsView.observe(viewLifecycleOwner, UiEventObserver(7, this))
    }
}
