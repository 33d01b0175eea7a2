/*
 * Shows a full-width, untitled dialog for a file passed in navigation arguments and, once its view
 * exists, enqueues that file's download with the system DownloadManager into the public Downloads
 * directory. A completion receiver built with this fragment is registered for the
 * download-complete broadcast when the view is created and unregistered when the view is
 * destroyed. The download id is saved to instance state and restored, so a recreated dialog reuses
 * the queued download instead of starting another. The cancel button dismisses the dialog.
 */
package com.branelor.materials.documents.ui

import android.app.Dialog
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavArgsLazy
import com.branelor.georgetownsc.R
import app.documents.DownloadCompleteReceiver
import app.documents.DownloadFileDialogArgs
import documentsbinding.DocumentsDownloadDialogFragmentBinding

class DownloadFileDialog : DialogFragment() {
    /**
     * Arguments are read lazily on first access, and a fragment with no arguments fails with
     * IllegalStateException instead of using defaults.
     */
    private val args: DownloadFileDialogArgs by NavArgsLazy(DownloadFileDialogArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    lateinit var binding: DocumentsDownloadDialogFragmentBinding
    /**
     * -1 means nothing has been enqueued yet, and onViewCreated enqueues only while the id holds
     * this value.
     */
    var downloadId = -1L
    lateinit var downloadManager: DownloadManager
    lateinit var onDownloadComplete: BroadcastReceiver

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DocumentsDownloadDialogFragmentBinding.inflate(inflater)
        binding.setFile(args.file)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This pairs with the registration in onViewCreated, so each view lifetime registers and
        // unregisters one receiver.
        requireActivity().unregisterReceiver(onDownloadComplete)
    }

    override fun onStart() {
        super.onStart()
        // This applies full width and content height to the window each time the dialog starts.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.cancelButton.setOnClickListener {
            dismiss()
        }
        downloadManager = requireContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        onDownloadComplete = DownloadCompleteReceiver(this)
        requireContext().registerReceiver(
            onDownloadComplete,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        )
        // A recreated view, or a dialog restored after rotation, keeps the download already
        // enqueued instead of starting it again.
        savedInstanceState?.let { downloadId = it.getLong(KEY_DOWNLOAD_ID, downloadId) }
        // Spaces in the URL are escaped before parsing, so "docs/a b.pdf" becomes
        // "docs/a%20b.pdf". Title and saved name join name and extension, so "report" and "pdf"
        // give "report.pdf".
        if (downloadId == -1L) downloadId = downloadManager.enqueue(
            DownloadManager.Request(Uri.parse(args.file.url.replace(" ", "%20")))
                .setAllowedOverRoaming(true)
                .setVisibleInDownloadsUi(true)
                .setTitle(String.format("%s.%s", args.file.fileName, args.file.fileExtension))
                .setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_DOWNLOADS,
                    String.format("%s.%s", args.file.fileName, args.file.fileExtension)
                )
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // onViewCreated reads this after recreation, so the queued download is not enqueued twice.
        outState.putLong(KEY_DOWNLOAD_ID, downloadId)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back presses and outside touches do not close the dialog, so the cancel button is the
        // way out.
        dialog.setCancelable(false)
        dialog.window?.apply {
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(attributes)
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes = layoutParams
            setBackgroundDrawableResource(android.R.color.transparent)
        }
        return dialog
    }

    companion object {
        const val DEFAULT_REQUEST_CODE = 0
        private const val KEY_DOWNLOAD_ID = "download_id"
    }
}
