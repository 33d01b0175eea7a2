/*
 * Navigates to the document details, passing the id as a string under "documentId". A fresh Bundle
 * is built on each read.
 */
package documents

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.georgetownsc.R

/** Opens a document's details. */
class ShowDocumentDetails(private val documentId: String) : NavDirections {
    override val actionId: Int get() = R.id.action_documentsFragment_to_documentDetailsFragment
    override val arguments: Bundle get() = Bundle().apply { putString("documentId", documentId) }
}
