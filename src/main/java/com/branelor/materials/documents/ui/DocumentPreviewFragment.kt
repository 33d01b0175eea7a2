package com.branelor.materials.documents.ui

import actions.DocumentClickAction
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import app.documents.DocumentOptionsMenuListener
import app.documents.DocumentPreviewFragmentArgs
import app.documents.DocumentPreviewToDetailsAction
import app.documents.DocumentPreviewViewModel
import app.documents.DownloadStartJob
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.georgetownsc.R
import com.branelor.materials.documents.ui.models.DocumentOptions
import databinding.DocumentPreviewFragmentBinding
import files.DownloadFileManager

/**
 * The preview of the document a row opened (OpenDocument): its name in the toolbar, the document
 * in a web view, and the options sheet (DocumentOptionsMenuListener) with details and download.
 */
class DocumentPreviewFragment : BaseFragmentVM<DocumentPreviewFragmentBinding>() {

    override lateinit var viewModel: DocumentPreviewViewModel
    lateinit var downloadFileManager: DownloadFileManager
    private val args: DocumentPreviewFragmentArgs by navArgs()

    val selectedDocument: DocumentOptions get() = args.document

    fun documentState() = Pair(args.document, viewModel.state.value)

    val documentClickListener: (DocumentClickAction) -> Unit = { action ->
        when (action) {
            is DocumentClickAction.ViewDetails -> viewModel.navigate(DocumentPreviewToDetailsAction(action.options.id.toString()))
            is DocumentClickAction.Download -> DownloadStartJob(this).run()
            // The document is already shown.
            is DocumentClickAction.DocumentSelected -> Unit
        }
    }

    override fun getLayoutResId(): Int = R.layout.documents_preview_fragment

    override fun initViews() {
        binding.toolbar.title = selectedDocument.name
        binding.toolbar.menu.findItem(R.id.menu_view_details)
            .setOnMenuItemClickListener(DocumentOptionsMenuListener(this))
        viewModel.stateLiveData.observe(viewLifecycleOwner) { state ->
            binding.progress.isVisible = state.data.isLoading
            binding.label.text = if (state.data.label == 0) "" else getString(state.data.label)
        }
        binding.webView.loadUrl(selectedDocument.url)
    }
}
