package com.branelor.attachments

import android.text.Editable
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * TEMPORARY stand-in for InsertLinkBottomSheetDialog, which is not in the tree: the members
 * ClickHandler(1) and (2) read (ClickHandler(1) creates it, so it is open, not abstract). Drop this
 * file from build/sources/dispatch3.txt (and delete it) when the real sheet is written.
 */
open class InsertLinkBottomSheetDialog : BottomSheetDialogFragment() {
    var onLinkInserted: (String) -> Unit = {}
    lateinit var binding: Binding

    abstract class Binding {
        abstract val linkEditText: LinkField
        abstract val root: View
    }

    abstract class LinkField {
        abstract val text: Editable?
        abstract fun setError(error: Boolean)
    }
}
