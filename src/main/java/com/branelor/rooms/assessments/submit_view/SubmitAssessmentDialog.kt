package com.branelor.rooms.assessments.submit_view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.submitassignment.ViewClickListener
import assessmentui.SubmitAssessmentViewModel
import com.branelor.georgetownsc.R

/**
 * Asks before the assessment's answers are handed in: submit hands them in through the
 * assessment's view model; cancel (ViewClickListener(4)) only dismisses.
 */
class SubmitAssessmentDialog : DialogFragment(R.layout.submit_assessment_dialog) {

    private val viewModel: SubmitAssessmentViewModel by viewModels({ requireParentFragment() }) {
        (requireParentFragment() as SubmitAssessmentFragment).viewModelFactory
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.cancel_button).setOnClickListener(ViewClickListener(4, this))
        view.findViewById<View>(R.id.confirm_button).setOnClickListener {
            viewModel.submit()
            dismiss()
        }
    }
}
