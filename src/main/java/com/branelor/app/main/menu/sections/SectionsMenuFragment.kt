package com.branelor.app.main.menu.sections

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ListAdapter
import app.ui.observers.UiEventObserver
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.main.menu.schools.SchoolsMenuFragment
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.georgetownsc.R
import com.branelor.georgetownsc.databinding.SectionsMenuFragmentBinding
import i5.SectionsMenuViewModel
import sections.ClassInfo

/**
 * The sections menu, stacked over the current section: the selected school's sections, and its
 * name, which opens the schools menu. Picking a section opens it; the settings entry opens the
 * settings.
 */
class SectionsMenuFragment : BaseFragmentVM<SectionsMenuFragmentBinding>() {
    override val viewModel: SectionsMenuViewModel by viewModels { viewModelFactory }
    lateinit var adapter: ListAdapter<ClassInfo, *>

    override fun getLayoutResId() = R.layout.sections_menu_fragment

    override fun onFragmentCreated() {
        adapter = SectionsAdapter(viewModel)
    }

    override fun initViews() {
        binding.recyclerView.adapter = adapter
        binding.schoolButton.setOnClickListener {
            (requireActivity() as MainActivity).showFragment(SchoolsMenuFragment())
        }
        binding.settingsButton.setOnClickListener {
            (requireActivity() as MainActivity).run {
                popTopFragment()
                navigateToDestination(R.id.settings_nav_graph)
            }
        }
        viewModel.sections.observe(viewLifecycleOwner) { school ->
            binding.schoolButton.text = school.name.ifEmpty { getString(R.string.choose_school) }
        }
        viewModel.sections.observe(viewLifecycleOwner, UiEventObserver(3, this))
    }
}
