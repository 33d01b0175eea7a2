/*
 * Shows a dialog listing schools to subscribe to, using the same activity-scoped
 * SchoolsMenuViewModel as the schools menu. The injected factory must be set before viewModel is
 * first read in onCreate, which builds the adapter from subscribeSchools(). onCreateView then
 * inflates the binding and attaches the adapter. onViewCreated wires the subscribe button and the
 * dismiss observer, and it shows the instructions while their seen flag is unset.
 */
package com.branelor.app.main.menu.schools

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import app.coreui.DialogThemeProvider
import app.coreui.Injectable
import app.databinding.SchoolsMenuSubscribeBinding
import app.dispatch.DismissObserver
import app.schools.menu.ClickHandler
import app.schools.menu.InstructionDismissCallback
import app.schools.menu.SchoolsMenuViewModel
import app.schools.menu.SubscribeSchoolsAdapter
import com.branelor.core_ui.InstructionDialog
import com.branelor.georgetownsc.R
import javax.inject.Inject

class SelectSchoolsDialogFragment :
    DialogFragment(), DialogThemeProvider, Injectable {
    /**
     * The viewModel delegate reads this on first access, so injection has to happen before
     * onCreate.
     */
    @Inject
    lateinit var factory: ViewModelProvider.Factory
    val viewModel: SchoolsMenuViewModel by activityViewModels { factory }
    lateinit var binding: SchoolsMenuSubscribeBinding

    override fun getThemeResId(): Int = R.style.DialogTheme

    /**
     * Routes DialogFragment's theme lookup through getThemeResId, so the dialog is built with
     * DialogTheme.
     */
    override fun getTheme(): Int = getThemeResId()

    private lateinit var adapter: SubscribeSchoolsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The list is taken once when the fragment is created; this code does not submit it again
        // later.
        adapter = SubscribeSchoolsAdapter(viewModel).apply { submitList(viewModel.subscribeSchools()) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is assigned here, and reading it before onCreateView throws
        // UninitializedPropertyAccessException.
        return SchoolsMenuSubscribeBinding.inflate(inflater, null, false).apply {
            binding = this
            recyclerView.adapter = adapter
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.subscribeButton.setOnClickListener(ClickHandler(this, INITIAL_INDEX + 1))
        viewModel.dismissLiveData.observe(
            viewLifecycleOwner,
            DismissObserver(INITIAL_INDEX + 3, this)
        )

        // A missing "select_your_schools_seen" key reads as false, so the instructions appear
        // whenever the view is created while the flag is unset.
        if (!viewModel.preferences.sharedPreferences.getBoolean("select_your_schools_seen", false)) {
            // Shown through parentFragmentManager, so the instruction dialog sits beside this
            // dialog rather than inside it.
            InstructionDialog.Launcher.show(
                parentFragmentManager,
                viewModel.title,
                viewModel.message,
                InstructionDismissCallback(this)
            )
        }
    }

    companion object {
        private const val INITIAL_INDEX = 0
    }
}
