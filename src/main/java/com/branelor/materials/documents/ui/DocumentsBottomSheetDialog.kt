package com.branelor.materials.documents.ui

import actions.DocumentClickAction
import com.branelor.materials.documents.ui.models.DocumentOptions
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The documents bottom sheet: its show listener reads only the fragment's view, and
 * y3/FragmentClickDispatcher(5) its click listener and document. DocumentsFragment and
 * DocumentMenuClickListener hand it the document and what it may offer. Its layout and actions
 * are not written yet (issue 9, job 5), so it shows an empty sheet.
 */
open class DocumentsBottomSheetDialog : BottomSheetDialogFragment() {
    var documentOptions: DocumentOptions? = null
    var documentClickListener: (DocumentClickAction) -> Unit = {}
    var hasTitle = false
    var isLink = false
    var hasActiveWorkers = false

    open fun currentDocument(): Any? = documentOptions
}
