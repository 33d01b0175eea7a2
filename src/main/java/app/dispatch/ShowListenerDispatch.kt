/*
 * Performs bottom-sheet setup when a dialog is shown: ShowListenerDispatch acts as the dialog's
 * OnShowListener and, on show, casts the fragment according to kind and adjusts views inside the
 * given dialog. Kind 0 adds a data-bound done button to the filters sheet's coordinator, and any
 * other kind turns off dragging for the documents sheet.
 */
package app.dispatch

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import com.branelor.app.filters.FiltersBottomSheetDialog
import com.branelor.georgetownsc.R
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.FiltersDoneButtonBinding

/** Runs the on-show setup of the bottom sheet selected by [kind]. */
class ShowListenerDispatch(
    val dialog: BottomSheetDialog,
    val fragment: BottomSheetDialogFragment,
    val kind: Int,
) : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface) {
        when (kind) {
            0 -> {
                val o = fragment as FiltersBottomSheetDialog
                // The non-null assertion throws if the dialog has no coordinator view when it is
                // shown.
                val v = dialog.findViewById<CoordinatorLayout>(R.id.coordinator)!!
                val buttonBinding: FiltersDoneButtonBinding =
                    DataBindingUtil.inflate(
                        LayoutInflater.from(
                            o.requireContext()
                        ), R.layout.filters_dialog_done_button, v, false
                    )
                // The view model is bound before the button is added, so its bindings are in place
                // at attach.
                buttonBinding.viewModel = o.getViewModel()
                val bottomSheet = buttonBinding.root
                v.addView(bottomSheet)
                // The click listener is set after a post, once the added button has been attached
                // and laid out.
                bottomSheet.post { o.setDoneButtonOnClickListener(buttonBinding) }
            }
            else -> {
                val o = fragment as DocumentsBottomSheetDialog
                // Without the design bottom sheet view the setup stops silently.
                val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) ?: return
                BottomSheetBehavior.from(bottomSheet).isDraggable = false
                // A layout pass is requested on the fragment's view, if there is one, after
                // dragging is turned off.
                o.view?.requestLayout()
            }
        }
    }
}
