/*
 * Filters the dialog's full list by name on every query change or submit and hands the result to
 * its adapter.
 */
package app.selectiondialog

import androidx.appcompat.widget.SearchView
import app.model2.NamedEntity
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog

class SearchQueryListener(
    private val dialog: SelectionBottomSheetDialog<NamedEntity>
) : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(p0: String?): Boolean {
        // The match ignores case. A null query becomes the empty string, which every name
        // contains, so the full list comes back.
        dialog.adapter.submitList(dialog.list.filter { it.name.contains(p0 ?: "", true) })
        return true
    }

    override fun onQueryTextChange(p0: String?): Boolean {
        // Filtering always starts from dialog.list, so deleting characters widens the results
        // again.
        dialog.adapter.submitList(dialog.list.filter { it.name.contains(p0 ?: "", true) })
        return true
    }

}
