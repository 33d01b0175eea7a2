package com.branelor.media.forms_v2.details

import androidx.fragment.app.viewModels
import app.chat2.ViewClickListener
import app.databinding.FormV2DetailsBinding
import app.dispatch.ObserverDispatch
import app.forms.IndividualFormAdapter
import app.submitassignment.DispatchingClickListener
import app.submitassignment.LiveDataObserver
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.georgetownsc.R
import formsdetails.FormV2DetailsViewModel
import formsui.FormUi

/**
 * A form of the forms v2 list: its questions (LiveDataObserver kind 8), the answers' submission
 * (DispatchingClickListener's form branch, its result through ObserverDispatch kind 11) and the
 * privacy policy link (ViewClickListener kind 7).
 */
class FormV2DetailsFragment : BaseFragmentVM<FormV2DetailsBinding>() {
    override val viewModel: FormV2DetailsViewModel by viewModels { viewModelFactory }
    override fun getLayoutResId(): Int = R.layout.form_v2_details_fragment
    lateinit var individualFormAdapter: IndividualFormAdapter

    override fun initViews() {
        individualFormAdapter = IndividualFormAdapter(childFragmentManager)
        binding.questionsList.adapter = individualFormAdapter
        val args = requireArguments()
        binding.formName.text = args.getString("name")
        viewModel.questions.observe(viewLifecycleOwner, LiveDataObserver(8, this))
        viewModel.submitted.observe(viewLifecycleOwner, ObserverDispatch(11, this))
        binding.submitButton.setOnClickListener(DispatchingClickListener(10, this))
        binding.privacyLink.setOnClickListener(ViewClickListener(7, this))
        if (viewModel.form == null) {
            viewModel.load(FormUi(args.getString("formId").orEmpty(), "", args.getString("name").orEmpty(), "", "", "", ""))
        }
    }

    /** The submit button: the answers given so far go to the backend. */
    fun handleClick() {
        viewModel.submit(individualFormAdapter.answers)
    }
}
