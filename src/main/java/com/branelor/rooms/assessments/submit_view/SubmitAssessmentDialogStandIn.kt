package com.branelor.rooms.assessments.submit_view

import androidx.fragment.app.DialogFragment

/**
 * TEMPORARY stand-in for SubmitAssessmentDialog, which is not in the tree: ViewClickListener(4)
 * only dismisses it. Drop this file from build/sources/dispatch3.txt (and delete it) when the real
 * dialog is written.
 */
abstract class SubmitAssessmentDialog : DialogFragment()
