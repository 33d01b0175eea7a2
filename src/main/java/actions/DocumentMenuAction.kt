package actions

import com.branelor.materials.documents.ui.models.Document

/** A tap on a row of the documents list: its menu, or the row itself. */
sealed class DocumentMenuAction(val document: Document) {
    class ShowMenu(document: Document) : DocumentMenuAction(document)
    class Open(document: Document) : DocumentMenuAction(document)
}
