package com.branelor.materials.documents.ui

import actions.DocumentClickAction
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import app.dispatch.ShowListenerDispatch
import app.providers.bindings.ActionClickListener
import app.documents.BottomSheetKeyListener
import com.branelor.georgetownsc.R
import com.branelor.materials.documents.ui.models.DocumentOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The documents sheet: the document's actions (open, details, download). DocumentsFragment,
 * DocumentMenuClickListener and DocumentOptionsMenuListener hand it the document and what it may
 * offer; each action closes the sheet, then hands the document to [documentClickListener].
 */
open class DocumentsBottomSheetDialog : BottomSheetDialogFragment() {
    var documentOptions: DocumentOptions? = null
    /** The document the sheet is about (DialogClickListener(7) opens its address). */
    val document: DocumentOptions get() = documentOptions ?: DocumentOptions()
    var documentClickListener: (DocumentClickAction) -> Unit = {}
    var hasTitle = false
    var hasData = false
    var isLink = false
    var hasActiveWorkers = false

    open fun currentDocument(): Any? = documentOptions

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // ShowListenerDispatch's documents kind (any kind but 0) keeps the sheet from being dragged.
        dialog.setOnShowListener(ShowListenerDispatch(dialog, this, 1))
        dialog.setOnKeyListener(BottomSheetKeyListener(this))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.documents_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val document = documentOptions ?: return dismiss()
        view.findViewById<TextView>(R.id.document_sheet_title).apply {
            text = document.name
            isVisible = hasTitle
        }
        view.findViewById<View>(R.id.document_open).setOnClickListener(ActionClickListener(4, this))
        view.findViewById<View>(R.id.document_details).setOnClickListener { act(DocumentClickAction.ViewDetails(document)) }
        // A link has no file to save, and a download already running is not started again.
        view.findViewById<View>(R.id.document_download).apply {
            isVisible = !isLink && !hasActiveWorkers
            setOnClickListener { act(DocumentClickAction.Download(document)) }
        }
    }

    private fun act(action: DocumentClickAction) {
        dialog?.dismiss()
        documentClickListener.invoke(action)
    }
}
