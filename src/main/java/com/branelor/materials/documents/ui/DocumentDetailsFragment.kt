/*
 * Shows one document's details. The view model's detail fills the name and, for a folder, a count
 * of its entries, or for a file its MIME type; the view state's label shows a message string.
 * After the observers are set, GetDocumentInfoAction is launched with the document id from the
 * navigation arguments, and its result reaches the screen through them.
 */
package com.branelor.materials.documents.ui

import androidx.appcompat.R as AppCompatR
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import app.chat2.ViewClickListener
import app.documents.DocumentDetailsFragmentArgs
import app.documents.DocumentDetailsViewModel
import app.documents.GetDocumentInfoAction
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.georgetownsc.R
import databinding.DocumentDetailsFragmentBinding
import kotlinx.coroutines.launch

/**
 * A document's details (ShowDocumentDetails from the list's sheet, DocumentPreviewToDetailsAction
 * from the preview): its info from the backend (GetDocumentInfoAction), or the error.
 */
class DocumentDetailsFragment : BaseFragmentVM<DocumentDetailsFragmentBinding>() {

    override lateinit var viewModel: DocumentDetailsViewModel
    private val args: DocumentDetailsFragmentArgs by navArgs()

    override fun getLayoutResId(): Int = R.layout.documents_details_fragment

    override fun initViews() {
        binding.toolbar.setNavigationIcon(AppCompatR.drawable.abc_ic_ab_back_material)
        binding.toolbar.setNavigationOnClickListener(ViewClickListener(5, this))
        viewModel.detail.observe(viewLifecycleOwner) { detail ->
            binding.name.text = detail.name
            // A folder with childrenCount 3 picks the document_entries plural for 3 and also
            // passes 3 as its format argument; a file shows its MIME type instead.
            binding.type.text = if (detail.isFolder) resources.getQuantityString(R.plurals.document_entries, detail.childrenCount, detail.childrenCount) else detail.mimeType
        }
        viewModel.viewState.asLiveData().observe(viewLifecycleOwner) { state ->
            binding.label.text = if (state.label == 0) "" else getString(state.label)
        }
        // The load runs in viewModelScope on the view model's own dispatcher, so it belongs to the
        // view model and not to the fragment's view.
        viewModel.viewModelScope.launch(viewModel.dispatcher) {
            GetDocumentInfoAction(viewModel, args.documentId).invokeSuspend()
        }
    }
}
