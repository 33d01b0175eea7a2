/*
 * Loads an assessment by the assessmentId argument into its view model, then shows its title,
 * questions and error. Once graded questions arrive, it swaps the question list and the submit
 * button for a child GradedAssessmentFragment. The answers live in the view model. The adapter
 * reads them through a lambda at bind time and reports picks back through select, so a rebound row
 * gets its checked choice back. The submit button only opens SubmitAssessmentDialog as a child;
 * the dialog shares this view model and calls submit on confirm.
 */
package com.branelor.rooms.assessments.submit_view

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.StaticBinding
import assessmentui.QuestionUI
import assessmentui.SubmitAssessmentViewModel
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.georgetownsc.R
import com.branelor.rooms.assessments.graded_view.GradedAssessmentFragment

/**
 * An assessment from the classwork: its questions, one choice each, handed in after the submit
 * dialog confirms; once graded, the graded result (GradedAssessmentFragment) shows instead.
 */
class SubmitAssessmentFragment : BaseFragmentVM<SubmitAssessmentFragment.Binding>() {

    /**
     * The child dialog and the graded fragment get this same instance by scoping to this fragment
     * and using its viewModelFactory.
     */
    override val viewModel: SubmitAssessmentViewModel by viewModels { viewModelFactory }

    /**
     * Both lambdas touch viewModel only when a row binds or a choice changes, so building the
     * adapter along with the fragment does not create the view model early.
     */
    val adapter = QuestionsAdapter({ viewModel.answers }) { question, choice -> viewModel.select(question, choice) }

    override fun getLayoutResId(): Int = R.layout.submit_assessment_fragment

    override fun initViews() {
        binding.questionsList.adapter = adapter
        // A missing argument becomes an empty id instead of a crash here.
        viewModel.load(requireArguments().getString("assessmentId").orEmpty())
        viewModel.title.observe(viewLifecycleOwner) { binding.title.text = it }
        viewModel.questions.observe(viewLifecycleOwner) { adapter.submitList(it) }
        viewModel.error.observe(viewLifecycleOwner) {
            binding.error.text = it
            binding.error.isVisible = it != null
        }
        // Any emission, even a null or empty list, switches to the graded view; the child fragment
        // reads the value itself.
        viewModel.gradedQuestions.observe(viewLifecycleOwner) { showGraded() }
        // childFragmentManager makes this fragment the dialog's parent, which the dialog's
        // requireParentFragment cast depends on.
        binding.submitButton.setOnClickListener { SubmitAssessmentDialog().show(childFragmentManager, null) }
    }

    private fun showGraded() {
        binding.questionsList.isVisible = false
        binding.submitButton.isVisible = false
        // LiveData delivers the value again when the view is rebuilt, and the child manager
        // restores its fragments itself. The check therefore keeps a second graded fragment from
        // replacing the first.
        if (childFragmentManager.findFragmentById(R.id.graded_container) == null) {
            childFragmentManager.commit { replace(R.id.graded_container, GradedAssessmentFragment()) }
        }
    }

    /** One row a question: its text and its choices as radio buttons, [chosen] checked. */
    class QuestionsAdapter(
        private val chosen: () -> Map<String, String>,
        private val onChoice: (String, String) -> Unit
    ) : ListAdapter<QuestionUI, QuestionsAdapter.Holder>(DIFF) {
        /**
         * The RadioGroup becomes child 1 of questionRow's layout, where onBindViewHolder finds it.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(questionRow(parent, RadioGroup(parent.context)))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val question = getItem(position)
            val row = holder.itemView as LinearLayout
            (row.getChildAt(0) as TextView).text = question.text
            val group = row.getChildAt(1) as RadioGroup
            // The listener is cleared first, so removing and adding buttons, and the check below,
            // do not report a choice back to the view model.
            group.setOnCheckedChangeListener(null)
            group.removeAllViews()
            // Each choice is destructured as (id, text). The choice id goes in the button's tag,
            // and a fresh view id lets group.check address the button.
            question.choices.forEach { (id, text) ->
                group.addView(RadioButton(row.context).apply {
                    this.id = View.generateViewId()
                    this.text = text
                    tag = id
                })
            }
            // The stored choice for this question picks the button whose tag equals it. If there
            // is no stored choice, or it is not among the choices, nothing is checked.
            group.findViewWithTag<RadioButton>(chosen()[question.id])?.let { group.check(it.id) }
            // checked is the view id of the new button; the button's tag gives back the choice id,
            // which is sent along with the question id.
            group.setOnCheckedChangeListener { _, checked -> onChoice(question.id, group.findViewById<View>(checked).tag as String) }
        }

        class Holder(view: View) : RecyclerView.ViewHolder(view)

        companion object {
            private val DIFF = object : DiffUtil.ItemCallback<QuestionUI>() {
                // Rows are matched by question id; the contents check uses equals.
                override fun areItemsTheSame(oldItem: QuestionUI, newItem: QuestionUI) = oldItem.id == newItem.id
                override fun areContentsTheSame(oldItem: QuestionUI, newItem: QuestionUI) = oldItem == newItem
            }
        }
    }

    /** Binding of submit_assessment_fragment. */
    class Binding(root: View) : StaticBinding(null, root, 0) {
        /**
         * Each view is looked up once, by id, from the inflated submit_assessment_fragment root.
         */
        val title: TextView = root.findViewById(R.id.assessment_title)
        val questionsList: RecyclerView = root.findViewById(R.id.questions_list)
        val submitButton: Button = root.findViewById(R.id.submit_button)
        val error: TextView = root.findViewById(R.id.assessment_error)

        init {
            setRootTag(root)
        }
    }
}

/** An assessment question's row: its text over [answer] (its choices, or how it was graded). */
fun questionRow(parent: ViewGroup, answer: View) = LinearLayout(parent.context).apply {
    orientation = LinearLayout.VERTICAL
    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    setPadding(32, 24, 32, 24)
    // Child 0 holds the question text and child 1 the answer view; both adapters read the children
    // by these indexes.
    addView(TextView(parent.context))
    addView(answer)
}
