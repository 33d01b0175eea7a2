/*
 * When the remove-flag bottom sheet is shown, finds its Material bottom-sheet container and turns
 * off dragging, so the sheet cannot be dragged by the user. It then asks the fragment's view to
 * lay out again.
 */
package app.chat2

import android.content.DialogInterface
import android.view.View
import com.branelor.chat.ui.RemoveMessageFlagBottomSheetDialog
import com.branelor.georgetownsc.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class RemoveMessageFlagDialogShowListener : DialogInterface.OnShowListener {
    private val dialog : BottomSheetDialog
    private val fragment : RemoveMessageFlagBottomSheetDialog

    constructor(dialog: BottomSheetDialog, fragment: RemoveMessageFlagBottomSheetDialog){

        this.dialog = dialog
        this.fragment = fragment

    }

    override fun onShow(dialogInterface: DialogInterface) {
        val view = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        // If the dialog has no design_bottom_sheet view, nothing happens, and the relayout is
        // skipped too.
        if (view != null) {
            val behavior = BottomSheetBehavior.from(view)
            behavior.isDraggable = false
            var view = fragment.getView()
            view?.requestLayout()
        }
    }
}
