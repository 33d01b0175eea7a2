package com.branelor.attachments

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import app.providers.bindings.AttachmentUrlItem
import com.branelor.attachments.provider.domain.Attachment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * TEMPORARY stand-in for AttachmentsBottomSheetDialog, which is not in the tree: the members
 * ObserverDispatch(4) reads (y3/FragmentClickDispatcher(1) reads only Fragment members), and
 * ClickHandler(0)/(1)'s show and insertUrl. Drop this file from build/sources/menus.txt and classes.txt (and delete it) when the
 * real sheet is written.
 */
abstract class AttachmentsBottomSheetDialog : BottomSheetDialogFragment() {
    abstract val binding: Binding
    abstract val viewModel: ViewModel

    /** The media picker qn.FragmentUtils.openMediaPicker opens (y3/ViewClickDispatcher(1)). */
    abstract fun openMediaPicker(multiple: Boolean, altDescriptionRequired: Boolean)

    /** Adds a link entered in the insert-link sheet (ClickHandler(1)). */
    abstract fun insertUrl(url: String)

    companion object {
        /** Opens the sheet over the given files and links (ClickHandler(0)); the sheet is not in the build yet. */
        fun show(
            parentFragmentManager: FragmentManager,
            submittedFiles: ArrayList<Attachment>,
            submittedLinks: ArrayList<AttachmentUrlItem>,
            styleClass: String,
            dialogCallback: (List<Attachment>) -> Unit,
            urlCallback: (AttachmentUrlItem?) -> Unit,
            photosOnly: Boolean,
            linksOnly: Boolean,
        ): Unit = throw UnsupportedOperationException("AttachmentsBottomSheetDialog is not in the build yet")
    }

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
