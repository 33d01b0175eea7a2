/*
 * When a menu item is clicked, opens the document options bottom sheet, configured from the
 * fragment's current document state and its click listener.
 */
package app.documents

import android.view.MenuItem
import com.branelor.materials.documents.ui.DocumentPreviewFragment
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog

class DocumentOptionsMenuListener(private val fragment: DocumentPreviewFragment) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val fragmentManager = fragment.childFragmentManager
        // Each call to documentState() reads the current state, so the sheet reflects the document
        // as it is at click time.
        val documentOptions = fragment.documentState().first
        // The sheet offers what the document's data allows: it has data when it has an address.
        val hasData = fragment.documentState().first.url.isNotEmpty()
        val isLink = fragment.documentState().first.isLink()
        val dialog = DocumentsBottomSheetDialog()
        dialog.documentOptions = documentOptions
        dialog.documentClickListener = fragment.documentClickListener
        dialog.hasData = hasData
        dialog.isLink = isLink
        // Showing through childFragmentManager ties the sheet to this fragment. The class's simple
        // name serves as the tag.
        dialog.show(fragmentManager, DocumentsBottomSheetDialog::class.simpleName)
        // Returning true marks the click as handled.
        return true
    }
}
