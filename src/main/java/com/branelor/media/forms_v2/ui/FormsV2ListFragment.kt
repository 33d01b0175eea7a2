/*
 * Sets up the forms v2 list screen in a fixed order. The adapter is built with a navigation
 * callback and attached to the list. Next, the view model's forms are observed through
 * SharedScreenObserver. Last, the current school's id from the activity-wide view model is written
 * into this screen's view model, after the observer is registered.
 */
package com.branelor.media.forms_v2.ui

import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.dispatch.SharedScreenObserver
import androidx.navigation.fragment.findNavController
import app.databinding.FormsV2ListBinding
import app.main.activity.MainActivityViewModel
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.georgetownsc.R
import formsv2ui.FormsV2ViewModel

/** The forms v2 section: the chosen school's forms; a tapped form opens its details. */
class FormsV2ListFragment : BaseFragmentVM<FormsV2ListBinding>() {
    override val viewModel: FormsV2ViewModel by viewModels { viewModelFactory }
    private val mainActivityViewModel: MainActivityViewModel by activityViewModels { viewModelFactory }
    override fun getLayoutResId(): Int = R.layout.forms_v2_list_fragment
    lateinit var adapter: FormsV2Adapter

    override fun initViews() {
        adapter = FormsV2Adapter { form ->
            findNavController().navigate(R.id.action_formsV2_to_formV2Details, bundleOf("formId" to form.id, "name" to form.name))
        }
        binding.formsList.adapter = adapter
        viewModel.forms.observe(viewLifecycleOwner, SharedScreenObserver(12, this))
        // The school is read once, when the views are set up; a later value of currentSchool is
        // not followed here.
        viewModel.schoolId.value = mainActivityViewModel.currentSchool.value.id
    }
}
