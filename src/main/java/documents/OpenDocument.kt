/*
 * Navigates to the document preview, passing the document as a Serializable under the "document"
 * key, which the preview must read by that same name.
 */
package documents

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.georgetownsc.R
import com.branelor.materials.documents.ui.models.DocumentOptions

/** Opens a document in its preview. */
class OpenDocument(private val document: DocumentOptions) : NavDirections {
    override val actionId: Int get() = R.id.action_documentsFragment_to_documentPreviewFragment
    override val arguments: Bundle get() = Bundle().apply { putSerializable("document", document) }
}
