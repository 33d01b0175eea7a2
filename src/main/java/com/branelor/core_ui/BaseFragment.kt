/*
 * Turns the fragment lifecycle into a fixed sequence of hooks. onCreate calls onFragmentCreated.
 * onCreateView inflates getLayoutResId() through data binding, then calls onBindingReady.
 * onViewCreated calls onViewReady, then initViews. The framework overrides are final, so
 * subclasses can change behaviour only through these hooks.
 */
package com.branelor.core_ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

abstract class BaseFragment<LayoutBinding : ViewDataBinding> : Fragment() {

    abstract fun getLayoutResId(): Int

    open fun onFragmentCreated() = Unit

    open fun onBindingReady() = Unit

    open fun onViewReady() = Unit

    abstract fun initViews()

    /**
     * Assigned in onCreateView, so reading it from onFragmentCreated throws.
     */
    lateinit var binding: LayoutBinding


    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onFragmentCreated()
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        this.binding = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false, null)
        // Uses the view's lifecycle, so bound LiveData stops updating once the view is destroyed,
        // even while the fragment lives.
        binding.setLifecycleOwner(viewLifecycleOwner)
        onBindingReady()

        return binding.root
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        onViewReady()
        initViews()
    }
}
