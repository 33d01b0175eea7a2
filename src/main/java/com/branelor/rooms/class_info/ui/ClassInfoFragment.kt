/*
 * Fills the class info section from its view model. Once the view exists, initViews attaches the
 * teacher list's adapter and subscribes three view-model streams to the binding's views, all tied
 * to the view's lifecycle. The error stream and classInfo both write the info text, so whichever
 * arrives last is shown.
 */
package com.branelor.rooms.class_info.ui

import androidx.fragment.app.viewModels
import app.dispatch.SharedScreenObserver
import classinfo.ClassInfoViewModel
import classinfo.TeacherAdapter
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.georgetownsc.R
import databinding.ClassInfoFragmentBinding

/** The rooms side's class info section: the selected class's name, info text and teachers. */
class ClassInfoFragment : BaseFragmentVM<ClassInfoFragmentBinding>() {

    override val viewModel: ClassInfoViewModel by viewModels { viewModelFactory }

    /**
     * Created once per fragment instance, so the same adapter is reattached each time the view is
     * rebuilt.
     */
    val adapter = TeacherAdapter()

    override fun getLayoutResId() = R.layout.class_info_fragment

    override fun initViews() {
        binding.teachersList.adapter = adapter
        viewModel.classInfo.observe(viewLifecycleOwner) {
            binding.className.text = it.className
            binding.content.text = it.content
        }
        viewModel.teachers.observe(viewLifecycleOwner, SharedScreenObserver(14, this))
        viewModel.error.observe(viewLifecycleOwner) {
            if (it) binding.content.setText(R.string.class_info_error)
        }
    }
}
