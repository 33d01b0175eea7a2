package com.branelor.media.forms.ui

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import app.databinding.FormsBinding
import app.main.activity.MainActivityViewModel
import app.schools.menu.FragmentObserver
import app.submitassignment.LiveDataObserver2
import app.submitassignment.ScreenObserver
import app.ui.live.ObserverDispatcher
import app.utils.ContextUtils
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.georgetownsc.R
import com.branelor.media.forms_v2.ui.FormsV2Adapter
import com.google.android.material.button.MaterialButton
import forms.FormsViewModel

/**
 * The forms section: the school's forms; a tapped form is built below the list, and its submit
 * button sends the answers (the built button hides and [FormsBinding.formsButton] shows the
 * sending state meanwhile).
 */
class FormsFragment : BaseFragmentVM<FormsBinding>() {
    override val viewModel: FormsViewModel by viewModels { viewModelFactory }
    val formsViewModel: FormsViewModel get() = viewModel
    private val mainActivityViewModel: MainActivityViewModel by activityViewModels { viewModelFactory }
    override fun getLayoutResId(): Int = R.layout.forms_fragment
    lateinit var adapter: FormsV2Adapter

    /** The submit button of the form built last. */
    var formSubmitButton: MaterialButton? = null
    val bSubmit: View get() = formSubmitButton ?: binding.formsButton

    override fun initViews() {
        adapter = FormsV2Adapter { viewModel.open(it) }
        binding.formsList.adapter = adapter
        viewModel.forms.observe(viewLifecycleOwner, Observer { adapter.submitList(it as androidx.paging.PagedList<Any>) })
        viewModel.form.observe(viewLifecycleOwner, ScreenObserver(this, 6))
        mainActivityViewModel.sectionSelectedEvent.map { it.content }
            .observe(viewLifecycleOwner, LiveDataObserver2(8, this))
        viewModel.sending.observe(viewLifecycleOwner, ObserverDispatcher(8, this))
        viewModel.submitState.observe(viewLifecycleOwner, FragmentObserver(11, this))
        viewModel.submitted.observe(viewLifecycleOwner, Observer { state ->
            val failed = state.consume() ?: return@Observer
            showLoading(false)
            bSubmit.visibility = View.VISIBLE
            ContextUtils.showSnackbar(binding.root, getString(if (failed) R.string.submit_form_error else R.string.form_sent), failed)
        })
        viewModel.schoolId.value = mainActivityViewModel.currentSchool.value.id
    }

    /** The sending state shows in the forms button while the answers are on their way. */
    fun showLoading(show: Boolean) {
        binding.formsButton.visibility = if (show) View.VISIBLE else View.GONE
    }
}
