/*
 * Previews the document passed in the navigation arguments. Its name titles the toolbar, its url
 * loads in the web view, and the view model's state drives the progress bar and a message label.
 * The toolbar's details item opens the options sheet through DocumentOptionsMenuListener. The
 * sheet's choices come back through documentClickListener: details navigates to the details
 * screen, and download starts DownloadStartJob, then opens the download dialog. From initViews
 * until onDestroyView, a receiver listens for the download manager's completion broadcast, looks
 * up the finished download and hands its status to DownloadStatusCallback.
 */
package com.branelor.materials.documents.ui

import actions.DocumentClickAction
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.documents.DownloadStatusCallback
import com.branelor.materials.documents.ui.models.DocumentsFileUI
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

/**
 * The preview of the document a row opened (OpenDocument): its name in the toolbar, the document
 * in a web view, and the options sheet (DocumentOptionsMenuListener) with details and download (DownloadFileDialog),
 * whose end DownloadStatusCallback shows.
 */
class DocumentPreviewFragment : BaseFragmentVM<DocumentPreviewFragmentBinding>() {

    override lateinit var viewModel: DocumentPreviewViewModel
    private val args: DocumentPreviewFragmentArgs by navArgs()

    val selectedDocument: DocumentOptions get() = args.document

    /**
     * Pairs the argument document with the view model's state value as it stands at the moment of
     * the call.
     */
    fun documentState() = Pair(args.document, viewModel.state.value)

    val documentClickListener: (DocumentClickAction) -> Unit = { action ->
        when (action) {
            is DocumentClickAction.ViewDetails -> viewModel.navigate(DocumentPreviewToDetailsAction(action.options.id.toString()))
            is DocumentClickAction.Download -> {
                DownloadStartJob(this).run()
                // A missing name becomes empty. For "report.final.pdf" the dialog gets
                // "report.final" and "pdf". A name with no dot keeps the whole name and, through
                // the "" default, gets an empty extension.
                val name = action.options.name.orEmpty()
                findNavController().navigate(R.id.downloadFileDialog, bundleOf("file" to
                    DocumentsFileUI(action.options.url, name.substringBeforeLast('.'), name.substringAfterLast('.', ""))))
            }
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
        // DownloadFileDialog enqueues the file; its end (saved or failed) is reported here.
        ContextCompat.registerReceiver(requireContext(), downloadStatus,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), ContextCompat.RECEIVER_EXPORTED)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireContext().unregisterReceiver(downloadStatus)
    }

    /**
     * One receiver object is created with the fragment, so the instance registered in initViews is
     * the same one onDestroyView unregisters.
     */
    private val downloadStatus = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // -1 is the fallback when the broadcast carries no download id.
            val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            manager.query(DownloadManager.Query().setFilterById(id)).use {
                // The status column is read and passed on only when the query returns a row; use
                // closes the cursor either way.
                if (it.moveToFirst()) DownloadStatusCallback(this@DocumentPreviewFragment)
                    .invoke(it.getInt(it.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)))
            }
        }
    }
}
