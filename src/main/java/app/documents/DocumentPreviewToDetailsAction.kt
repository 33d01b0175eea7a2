/*
 * Describes navigation from the document preview to the document details screen. It carries the
 * document id as the "documentId" string argument.
 */
package app.documents

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.georgetownsc.R

/**
 *
 * Navigation action from [DocumentPreviewFragment] to the document details screen
 *
 *
 */

data class DocumentPreviewToDetailsAction(
    val documentId : String
) : NavDirections
{
    override val actionId get() = R.id.action_documentPreviewFragment_to_documentDetailsFragment

    // A new Bundle is built on each read, so each caller gets its own copy.
    override val arguments : Bundle get() {
        val result = Bundle()
        result.putString("documentId", this.documentId)
        return result
    }

    override fun toString() = "ActionDocumentPreviewFragmentToDocumentDetailsFragment(documentId=$documentId)"
}
