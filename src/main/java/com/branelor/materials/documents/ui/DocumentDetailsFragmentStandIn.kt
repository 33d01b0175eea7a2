package com.branelor.materials.documents.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.coreui.NavEvent
import app.state.DataState

/**
 * TEMPORARY stand-in for DocumentDetailsFragment, which is not in the tree: the members
 * ViewClickListener(5) reads. Drop this file from build/sources/dialog.txt (and delete it) when the
 * real screen is written.
 */
abstract class DocumentDetailsFragment : Fragment() {
    abstract val viewModel: ViewModel

    abstract class ViewModel {
        abstract val navEvents: MutableLiveData<DataState<NavEvent>>
    }
}
