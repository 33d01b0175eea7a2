package app.selectiondialog

import androidx.appcompat.widget.SearchView
import app.model2.NamedEntity
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog

/**
 * Closing the search shows the whole list again.
 */
class SearchCloseListener(
    private val dialog: SelectionBottomSheetDialog<NamedEntity>
) : SearchView.OnCloseListener {
    override fun onClose(): Boolean {
        dialog.adapter.submitList(dialog.list)
        // False lets the search view clear its query and collapse as usual.
        return false
    }
}
