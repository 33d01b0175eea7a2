/*
 * Shows a student notes list inside a page of the behavior screen, sharing that screen's view
 * model. Each time the view starts this work, it marks the state Loading, starts loading notes in
 * the view model's scope on the io dispatcher, and collects state. Each collected state switches
 * the progress bar, list, empty text and add button. The adapter is made lazily from the same view
 * model and attached once the binding is ready.
 */
package com.branelor.pbis.behavior

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DefaultItemAnimator
import behavior.BehaviorViewModel
import behavior.StudentNoteAdapter
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.georgetownsc.R
import databinding.StudentNotesBinding
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class StudentNotesFragment : BaseFragmentVM<StudentNotesBinding>() {
    // Shared with the parent behavior screen.
    override val viewModel: BehaviorViewModel by viewModels(ownerProducer = { requireParentFragment() })

    private val adapter: StudentNoteAdapter by lazy {
        StudentNoteAdapter(viewModel)
    }

    override fun getLayoutResId(): Int = R.layout.student_notes_fragment

    override fun initViews() {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            val vm = viewModel
            // Setting Loading before the load starts makes the collector's first state show the
            // spinner, not content left over from earlier.
            vm.mutableUiState.update { it.copy(viewState = BehaviorViewModel.ViewState.Loading) }
            // Runs in viewModelScope, so the load keeps going if this view is torn down, and its
            // results reach the state this collector reads.
            vm.viewModelScope.launch(vm.dispatchers.io) { vm.loadStudentNotes() }
            viewModel.uiState.collect { state ->
                when (state.viewState) {
                    BehaviorViewModel.ViewState.Loading -> {
                        binding.notesRecycler.visibility = View.GONE
                        binding.progressBar.visibility = View.VISIBLE
                    }

                    BehaviorViewModel.ViewState.Content -> {
                        binding.notesRecycler.visibility = View.VISIBLE
                        binding.progressBar.visibility = View.GONE
                        // An empty list shows the empty text in place of the list.
                        if (state.notes.isEmpty()) {
                            binding.notesRecycler.visibility = View.GONE
                            binding.emptyText.visibility = View.VISIBLE
                        } else {
                            binding.notesRecycler.visibility = View.VISIBLE
                            binding.emptyText.visibility = View.GONE
                            adapter.submitList(state.notes)
                        }
                        binding.addButton.visibility =
                            if (state.showAddButton) View.VISIBLE else View.GONE
                    }

                    else -> {
                        binding.notesRecycler.visibility = View.VISIBLE
                        binding.progressBar.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun onBindingReady() {
        binding.notesRecycler.adapter = adapter
        binding.notesRecycler.itemAnimator = DefaultItemAnimator()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
