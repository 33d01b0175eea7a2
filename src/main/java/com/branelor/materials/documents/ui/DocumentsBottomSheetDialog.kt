package com.branelor.materials.documents.ui

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import p9.DocumentAction

/**
 * The documents bottom sheet: its show listener reads only the fragment's view, and
 * y3/FragmentClickDispatcher(5) its click listener and document. Abstract until its layout and
 * view model join.
 */
abstract class DocumentsBottomSheetDialog : BottomSheetDialogFragment() {
    abstract val documentClickListener: (DocumentAction) -> Unit
    abstract fun currentDocument(): Any?
}
