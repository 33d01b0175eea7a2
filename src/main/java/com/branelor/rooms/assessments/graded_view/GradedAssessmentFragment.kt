/*
 * Shows a graded assessment using the SubmitAssessmentViewModel it shares with its parent. The
 * view model is scoped to the parent fragment and built with the parent's factory, so the score
 * and the graded questions come from the same instance the parent loaded and submitted. The score
 * goes straight into a TextView. The question rows reuse questionRow, with a plain TextView as the
 * answer view.
 */
package com.branelor.rooms.assessments.graded_view

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.dispatch.SharedScreenObserver
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import assessmentui.GradedQuestionUI
import assessmentui.SubmitAssessmentViewModel
import com.branelor.georgetownsc.R
import com.branelor.rooms.assessments.submit_view.questionRow
import com.branelor.rooms.assessments.submit_view.SubmitAssessmentFragment

/**
 * The graded assessment inside SubmitAssessmentFragment, over its view model: the score and each
 * question with the answer given, marked correct or with the correct answer (rows fed by SharedScreenObserver(13)).
 */
class GradedAssessmentFragment : Fragment(R.layout.graded_assessment_fragment) {

    /**
     * requireParentFragment throws if this is not a child fragment, and the cast needs the parent
     * to be a SubmitAssessmentFragment. SubmitAssessmentFragment adds this fragment as its child
     * in showGraded.
     */
    private val viewModel: SubmitAssessmentViewModel by viewModels({ requireParentFragment() }) {
        (requireParentFragment() as SubmitAssessmentFragment).viewModelFactory
    }

    /**
     * The adapter is created with the fragment, not with the view, so it outlives a rebuilt view
     * and is set on each new RecyclerView.
     */
    val adapter = Adapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The graded_questions RecyclerView must be in graded_assessment_fragment's layout, or
        // this line throws.
        view.findViewById<RecyclerView>(R.id.graded_questions).adapter = adapter
        viewModel.score.observe(viewLifecycleOwner) { view.findViewById<TextView>(R.id.assessment_score).text = it }
        viewModel.gradedQuestions.observe(viewLifecycleOwner, SharedScreenObserver(13, this))
    }

    class Adapter : ListAdapter<GradedQuestionUI, Adapter.Holder>(DIFF) {
        /**
         * Each row is questionRow's LinearLayout: child 0 holds the question text and child 1 this
         * TextView for the verdict. onBindViewHolder reads the children by those indexes.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(questionRow(parent, TextView(parent.context)))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val question = getItem(position)
            val row = holder.itemView as LinearLayout
            (row.getChildAt(0) as TextView).text = question.text
            (row.getChildAt(1) as TextView).text = if (question.isCorrect) {
                // The correct-answer string gets only the given answer. The wrong-answer string
                // gets the given answer and then the correct one, so each resource's format
                // arguments must follow that order.
                row.context.getString(R.string.assessment_answer_correct, question.answer)
            } else {
                row.context.getString(R.string.assessment_answer_wrong, question.answer, question.correctAnswer)
            }
        }

        class Holder(view: View) : RecyclerView.ViewHolder(view)

        companion object {
            private val DIFF = object : DiffUtil.ItemCallback<GradedQuestionUI>() {
                // Rows are matched by question id; the contents check uses equals.
                override fun areItemsTheSame(oldItem: GradedQuestionUI, newItem: GradedQuestionUI) = oldItem.id == newItem.id
                override fun areContentsTheSame(oldItem: GradedQuestionUI, newItem: GradedQuestionUI) = oldItem == newItem
            }
        }
    }
}
