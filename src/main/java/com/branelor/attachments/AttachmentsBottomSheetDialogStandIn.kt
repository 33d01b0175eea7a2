package com.branelor.attachments

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LiveData
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * TEMPORARY stand-in for AttachmentsBottomSheetDialog, which is not in the tree: the members
 * ObserverDispatch(4) reads (y3/FragmentClickDispatcher(1) reads only Fragment members). Drop this file from build/sources/menus.txt and classes.txt (and delete it) when the
 * real sheet is written.
 */
abstract class AttachmentsBottomSheetDialog : BottomSheetDialogFragment() {
    abstract val binding: Binding
    abstract val viewModel: ViewModel

    /** The media picker qn.FragmentUtils.openMediaPicker opens (y3/ViewClickDispatcher(1)). */
    abstract fun openMediaPicker(multiple: Boolean, altDescriptionRequired: Boolean)

    abstract class Binding {
        abstract val messageText: TextView
        abstract val addFileButton: View
        abstract val addImageButton: View
        abstract val confirmButton: View
    }

    abstract class ViewModel {
        abstract val message: LiveData<String>
    }
}
