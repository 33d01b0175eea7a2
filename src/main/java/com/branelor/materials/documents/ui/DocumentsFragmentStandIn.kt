package com.branelor.materials.documents.ui

import androidx.fragment.app.Fragment

/**
 * TEMPORARY stand-in for DocumentsFragment (DocumentsFragment.kt, not in the build yet): the
 * members ViewClickListener(6) reads. Drop this file from build/sources/dialog.txt (and delete it)
 * when DocumentsFragment.kt joins.
 */
abstract class DocumentsFragment : Fragment() {
    abstract val viewModel: ViewModel

    abstract class ViewModel {
        abstract fun refresh()
    }
}
