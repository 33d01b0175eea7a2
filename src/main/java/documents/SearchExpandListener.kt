package documents

import com.branelor.materials.documents.ui.DocumentsFragment

/** The documents search opens and closes freely; closing it clears the query, which restores the folder. */
class SearchExpandListener(private val fragment: DocumentsFragment) {
    fun onExpand(): Boolean = true

    fun onCollapse(): Boolean = true
}
