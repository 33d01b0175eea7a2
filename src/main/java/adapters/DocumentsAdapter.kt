/*
 * Shows the entries of one folder as rows and routes their taps. ListAdapter keeps the current
 * list and diffs each new one against it. Each bound row sends a folder tap to
 * DocumentsListViewModel.navigateToFolder, and sends a file tap or a menu-button tap to
 * menuHandler as a DocumentMenuAction. Rows are matched by class and name, so a renamed entry
 * counts as one row removed and another inserted.
 */
package adapters

import actions.DocumentMenuAction
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.documents.DocumentsListViewModel
import app.documents.FileTypeIcons.setFileIcon
import com.branelor.georgetownsc.R
import com.branelor.materials.documents.ui.models.Document
import com.branelor.materials.documents.ui.models.DocumentFile
import com.branelor.materials.documents.ui.models.DocumentFolder
import files.DocumentType

/**
 * The rows of the shown folder: a subfolder opens in the list, a file opens through the menu
 * handler, and the row's menu button asks for the sheet.
 */
class DocumentsAdapter(
    private val viewModel: DocumentsListViewModel,
    private val menuHandler: (DocumentMenuAction) -> Unit
) : ListAdapter<Document, DocumentsAdapter.DocumentViewHolder>(DIFF) {

    /**
     * Looks up the row's views from documents_list_item once per holder, so binding does no
     * lookups.
     */
    class DocumentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.document_icon)
        val name: TextView = view.findViewById(R.id.document_name)
        val menu: View = view.findViewById(R.id.document_menu)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DocumentViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.documents_list_item, parent, false)
    )

    override fun onBindViewHolder(holder: DocumentViewHolder, position: Int) {
        val document = getItem(position)
        holder.name.text = document.name
        // A file passes its extension to setFileIcon; anything that is not a DocumentFile passes
        // the folder type's MIME type.
        holder.icon.setFileIcon(if (document is DocumentFile) document.fileExtension else DocumentType.FOLDER.mimeType)
        // Listeners are set again on every bind because holders are reused for other positions;
        // each lambda captures the document of this bind.
        holder.itemView.setOnClickListener {
            // Only a DocumentFolder navigates in place; every other document goes to menuHandler
            // as Open.
            if (document is DocumentFolder) viewModel.navigateToFolder(document)
            else menuHandler(DocumentMenuAction.Open(document))
        }
        // The menu button always asks for the sheet, for folders as well as files.
        holder.menu.setOnClickListener { menuHandler(DocumentMenuAction.ShowMenu(document)) }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<Document>() {
            // Same class and same name count as the same entry, so a file and a folder with one
            // name stay separate rows.
            override fun areItemsTheSame(oldItem: Document, newItem: Document) =
                oldItem.javaClass == newItem.javaClass && oldItem.name == newItem.name
            // Contents reuse the identity test, so a change to any field other than class or name
            // dispatches no rebind of that row.
            override fun areContentsTheSame(oldItem: Document, newItem: Document) =
                areItemsTheSame(oldItem, newItem)
        }
    }
}
