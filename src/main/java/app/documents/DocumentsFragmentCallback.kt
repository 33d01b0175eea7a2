/*
 * Calling a() forces the fragment's view model to refresh its directory, and b() does nothing.
 */
package app.documents

import com.branelor.materials.documents.ui.DocumentsFragment

class DocumentsFragmentCallback(private val fragment: DocumentsFragment) : m0.t_2 {

    override fun a() {

        fragment.viewModel.refreshDirectory(forceRefresh = true)
    }

    override fun b() {
    }
}
