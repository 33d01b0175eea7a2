package com.branelor.core_ui

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.coreui.NavigationViewModel
import app.observers.IndexedObserver

abstract class BaseFragmentVM<LayoutBinding : ViewDataBinding> : BaseFragmentInjectable<LayoutBinding>() {
    lateinit var viewModelFactory: ViewModelProvider.Factory

    abstract fun getViewModel(): NavigationViewModel

    final override fun G() {
         W = true

        // Observed with viewLifecycleOwner, so this observation ends when the fragment's view is
        // destroyed.
        getViewModel().menuEventsView.observe(viewLifecycleOwner, IndexedObserver(7, this))
    }
}
