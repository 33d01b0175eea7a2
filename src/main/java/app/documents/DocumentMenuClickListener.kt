/*
 * Opens a DocumentsBottomSheetDialog when a menu item is clicked. It maps the view model's
 * distinctFolder to DocumentOptions through the fragment's mapper. It then passes the fragment's
 * click listener and worker state into the sheet and shows it in the child fragment manager.
 */
package app.documents

import android.view.MenuItem
import app.utils.isTrue
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog
import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.materials.documents.ui.models.Document
import com.branelor.materials.documents.ui.models.DocumentOptions

class DocumentMenuClickListener(
    private val fragment: DocumentsFragment
) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        showBottomSheet(fragment.mapper.toDocumentOptions(fragment.viewModel.distinctFolder.value as Document))

        // Returning true marks the click as consumed.
        return true
    }

    private fun showBottomSheet(document: DocumentOptions){
        DocumentsBottomSheetDialog().apply {
            documentOptions = document
            documentClickListener = fragment.documentClickListener
            // hasActiveWorkers is true when the current state lists any worker id.
            hasActiveWorkers = fragment.viewModel.state.value.data.workerIds.isNotEmpty().isTrue()
            isLink = document.isLink()
        }.show(fragment.childFragmentManager, DocumentsBottomSheetDialog::class.simpleName)
    }
}
