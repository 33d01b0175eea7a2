/*
 * Finishes the selection sheet once the dialog is shown. It inflates the footer into the
 * coordinator and wires it to the view model. It then pushes the list above the footer and
 * attaches the close and search listeners. It needs the dialog's content and the
 * SelectionBottomSheetDialog's binding to exist already.
 */
package app.selectiondialog

import android.content.DialogInterface
import android.view.LayoutInflater
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.model2.NamedEntity
import databinding.SelectionFooterBinding
import com.branelor.georgetownsc.R
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialog

class SelectionDialogShowListener(
    private val dialog: BottomSheetDialog,
    private val bottomSheetDialog: SelectionBottomSheetDialog<NamedEntity>
) : DialogInterface.OnShowListener {
    override fun onShow(p0: DialogInterface?) {
        // The double bang throws if the shown dialog has no view with the coordinator id.
        val selectionBottomSheet = dialog.findViewById<CoordinatorLayout>(R.id.coordinator)!!
        // The footer is inflated with attach set to false and then added explicitly below.
        bottomSheetDialog.doneBinding = SelectionFooterBinding.inflate(
            LayoutInflater.from(bottomSheetDialog.requireContext()),
            selectionBottomSheet,
            false
        )
        // Lets the footer's data binding read the view model.
        bottomSheetDialog.doneBinding.viewModel = bottomSheetDialog.viewModel
        // The footer starts as acceptEnabled stands (a required selection that is empty disables it).
        bottomSheetDialog.doneBinding.continueSelectionButton.isEnabled = bottomSheetDialog.viewModel.acceptEnabled.value ?: true
        selectionBottomSheet.addView(bottomSheetDialog.doneBinding.root)
        // This waits for a posted pass because measuredHeight is only known after layout. The
        // scroll view's bottom margin becomes footer height plus spacing, so the last rows stay
        // above the footer; for example, 120 px plus 16 px gives 136.
        bottomSheetDialog.doneBinding.root.post {
            val selectionParams =
                bottomSheetDialog.binding.scrollView.layoutParams as CoordinatorLayout.LayoutParams
            selectionParams.bottomMargin =
                bottomSheetDialog.doneBinding.root.measuredHeight.plus(
                    bottomSheetDialog.resources.getDimensionPixelOffset(
                        R.dimen.selection_footer_spacing
                    )
                )

        }
        // When saving is true, the footer shows the save string; otherwise it keeps the layout's
        // text.
        if (bottomSheetDialog.viewModel.saving.value) {
            bottomSheetDialog.doneBinding.doneText.text = bottomSheetDialog.getString(
                R.string.save
            )
        }

        bottomSheetDialog.binding.closeButton.setOnClickListener {
            bottomSheetDialog.dismiss()
        }
        // Search open and close each get their own listener. Query text goes to
        // SearchQueryListener.
        bottomSheetDialog.binding.searchView.setOnSearchClickListener(
            SearchOpenListener(
                dialog,
                bottomSheetDialog
            )
        )
        bottomSheetDialog.binding.searchView.setOnCloseListener(SearchCloseListener(bottomSheetDialog))
        bottomSheetDialog.binding.searchView.setOnQueryTextListener(SearchQueryListener(
            bottomSheetDialog
        ))
    }
}
