package com.branelor.media.events.ui

import androidx.databinding.ViewDataBinding
import com.branelor.core_ui.BaseFragmentVM

/**
 * The events screen: the members its observers read. Abstract until its layout and view model
 * join.
 */
abstract class EventsFragment : BaseFragmentVM<ViewDataBinding>()
