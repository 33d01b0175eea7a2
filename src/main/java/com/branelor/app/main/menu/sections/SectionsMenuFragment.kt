package com.branelor.app.main.menu.sections

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ListAdapter
import com.branelor.core_ui.BaseFragmentVM
import i5.SectionsMenuViewModel
import sections.ClassInfo

/**
 * The sections menu screen: the members its observers read. Abstract until its layout joins.
 */
abstract class SectionsMenuFragment : BaseFragmentVM<ViewDataBinding>() {
    abstract override val viewModel: SectionsMenuViewModel
    lateinit var adapter: ListAdapter<ClassInfo, *>
}
