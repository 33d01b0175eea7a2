package app.selectiondialog

import android.view.View
import app.model2.NamedEntity
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Opening the search expands the sheet, so the filtered list stays above the keyboard.
 */
class SearchOpenListener(
    private val dialog: BottomSheetDialog,
    private val bottomSheetDialog: SelectionBottomSheetDialog<NamedEntity>
) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
