package com.branelor.rooms.assessments.graded_view

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListAdapter

/**
 * TEMPORARY stand-in for GradedAssessmentFragment, which is not in the tree: the members n_2(13) reads. Drop this file
 * from build/sources/home.txt (and delete it) when the real screen is written.
 */
abstract class GradedAssessmentFragment : Fragment() {
    abstract val adapter: ListAdapter<*, *>
}
