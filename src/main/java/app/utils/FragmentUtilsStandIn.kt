package app.utils

import com.branelor.attachments.AttachmentsBottomSheetDialog

/**
 * Placeholder for FragmentUtils, which the app does not have: openMediaPicker, which
 * ViewClickDispatcher(1) calls from the attachments sheet; the sheet opens it.
 */
abstract class FragmentUtils {
    companion object {
        fun openMediaPicker(dialog: AttachmentsBottomSheetDialog, multiple: Boolean, altDescriptionRequired: Boolean) =
            dialog.openMediaPicker(multiple, altDescriptionRequired)
    }
}
