package com.branelor.app.main.menu.sections

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ListAdapter
import app.ui.observers.UiEventObserver
import androidx.core.os.bundleOf
import app.organization.model.SectionType
import app.ui.live.ObserverDispatcher
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.main.menu.schools.SchoolsMenuFragment
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.georgetownsc.R
import com.branelor.georgetownsc.databinding.SectionsMenuFragmentBinding
import sectionsmenu.SectionsMenuViewModel
import sections.ClassInfo

/**
 * The sections menu, stacked over the current section: the selected school's sections, and its
 * name, which opens the schools menu, and the school's forms v2 forms after them. Picking a section
 * opens it, picking a form opens the form; the settings entry opens the settings.
 */
class SectionsMenuFragment : BaseFragmentVM<SectionsMenuFragmentBinding>() {
    override val viewModel: SectionsMenuViewModel by viewModels { viewModelFactory }
    lateinit var adapter: ListAdapter<ClassInfo, *>

    override fun getLayoutResId() = R.layout.sections_menu_fragment

    override fun onFragmentCreated() {
        adapter = SectionsAdapter(viewModel, ::openForm)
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
        // The school's forms v2 forms, as entries after the sections.
        viewModel.state.observe(viewLifecycleOwner, ObserverDispatcher(2, this))
    }

    /** A form's entry opens the form in the forms v2 section. */
    private fun openForm(form: ClassInfo) = (requireActivity() as MainActivity).run {
        openSection(SectionType.FORMS_V2)
        navController.navigate(R.id.action_formsV2_to_formV2Details, bundleOf("formId" to form.id.toString(), "name" to form.name))
    }
}
