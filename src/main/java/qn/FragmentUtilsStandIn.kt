package qn

import com.branelor.attachments.AttachmentsBottomSheetDialog

/**
 * TEMPORARY stand-in for qn.FragmentUtils, which is not in the tree: openMediaPicker, which
 * ViewClickDispatcher(1) calls from the attachments sheet (a stand-in too); the sheet opens it.
 * Drop this file from build/sources/dispatchers.txt (and delete it) when the real one is written.
 */
abstract class FragmentUtils {
    companion object {
        fun openMediaPicker(dialog: AttachmentsBottomSheetDialog, multiple: Boolean, altDescriptionRequired: Boolean) =
            dialog.openMediaPicker(multiple, altDescriptionRequired)
    }
}
