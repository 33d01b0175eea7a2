package com.branelor.app.submit_assignment

import androidx.databinding.ViewDataBinding
import com.branelor.core_ui.BaseFragmentVM

/**
 * The submit assignment screen: the members its observers read. Abstract until its layout and
 * view model join.
 */
abstract class SubmitAssignmentFragment : BaseFragmentVM<ViewDataBinding>()
