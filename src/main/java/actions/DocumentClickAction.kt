package actions

import com.branelor.materials.documents.ui.models.DocumentOptions

/** What the documents sheet asks the list to do with the document it shows. */
sealed class DocumentClickAction(val options: DocumentOptions) {
    class ViewDetails(options: DocumentOptions) : DocumentClickAction(options)
    class Download(options: DocumentOptions) : DocumentClickAction(options)
    class DocumentSelected(options: DocumentOptions) : DocumentClickAction(options)
}
