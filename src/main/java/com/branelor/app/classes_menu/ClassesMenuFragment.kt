package com.branelor.app.classes_menu

import androidx.fragment.app.viewModels
import app.dispatch.SharedScreenObserver
import common.EventObserver
import app.ui.ViewBindingAdapters
import com.branelor.app.main.activity.MainActivity
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.georgetownsc.R
import databinding.ClassesMenuFragmentBinding
import app.dispatch.FragmentClickDispatcher
import app.dispatch.ViewClickDispatcher

/**
 * The rooms side's menu: the user's classes (a chosen one opens its section menu,
 * ClassSectionMenuFragment), the ward selector for guardians and the way to settings. MainActivity stacks it over the rooms screens; back hides it.
 */
class ClassesMenuFragment : BaseFragmentVM<ClassesMenuFragmentBinding>() {

    override val viewModel: ClassesMenuViewModel by viewModels { viewModelFactory }

    lateinit var adapter: ClassMenuAdapter

    override fun getLayoutResId() = R.layout.classes_menu_fragment

    override fun onFragmentCreated() {
        adapter = ClassMenuAdapter(viewModel)
    }

    override fun initViews() {
        binding.classesList.adapter = adapter
        viewModel.classes.observe(viewLifecycleOwner, SharedScreenObserver(1, this))
        // Each row reads the selection when it binds, so a new selection rebinds them all.
        viewModel.selectedClass.observe(viewLifecycleOwner) { adapter.notifyDataSetChanged() }
        viewModel.selectedWard.observe(viewLifecycleOwner) { ward ->
            ViewBindingAdapters.setVisible(binding.wardSelector, ward != null)
            binding.wardSelector.text = ward?.name
        }
        // This empty observer keeps wards current while the view exists, so the ward selector can
        // read its value.
        viewModel.wards.observe(viewLifecycleOwner) { }
        binding.wardSelector.setOnClickListener(FragmentClickDispatcher(0, this))
        binding.settingsButton.setOnClickListener(ViewClickDispatcher(this, 0))
        // Once a class is chosen the menu is hidden and the class's section menu opens.
        viewModel.classChosen.observe(viewLifecycleOwner, EventObserver {
            (requireActivity() as MainActivity).apply { popTopFragment() }.navigateToDestination(R.id.classSectionMenuFragment)
        })
    }
}
