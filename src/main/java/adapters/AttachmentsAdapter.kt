package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.attachments.AttachmentItem
import com.branelor.chat.ui.models.MessageUI
import com.branelor.georgetownsc.R

/**
 * The rows of a thread's attachments: a tap previews one, its button downloads it. The button
 * stays off while that attachment's download runs.
 */
class AttachmentsAdapter(private val listener: AttachmentActionListener) :
    PagedListAdapter<AttachmentItem, AttachmentsAdapter.AttachmentViewHolder>(DIFF) {

    private val downloading = mutableSetOf<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AttachmentViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.attachments_list_item, parent, false)
    )

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        val attachment = getItem(position) ?: return
        holder.name.text = attachment.name
        holder.itemView.setOnClickListener { listener.onAttachmentPreview(attachment) }
        holder.download.isEnabled = attachment.id !in downloading
        holder.download.setOnClickListener {
            downloading += attachment.id
            it.isEnabled = false
            listener.onAttachmentDownload(attachment)
        }
    }

    /** The download of the attachment with id [attachmentUrl] ended: its button is on again. */
    fun onAttachmentDownload(attachmentUrl: String) = removeItem(attachmentUrl)

    /** The download of attachment [id] was given up (no file picked). */
    fun removeItem(id: String) {
        downloading -= id
        currentList?.indexOfFirst { it.id == id }?.takeIf { it >= 0 }?.let { notifyItemChanged(it) }
    }

    class AttachmentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.attachment_name)
        val download: Button = view.findViewById(R.id.attachment_download)
    }

    /** What the thread attachments screen does with an attachment. */
    interface AttachmentActionListener {
        fun onAttachmentSelect(attachment: AttachmentItem)
        fun onAttachmentPreview(attachment: AttachmentItem)
        fun onAttachmentDownload(attachment: AttachmentItem)
        fun onAttachmentDelete(attachment: AttachmentItem)
        fun onMessageAttachmentClick(message: MessageUI, attachment: AttachmentItem)
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<AttachmentItem>() {
            override fun areItemsTheSame(oldItem: AttachmentItem, newItem: AttachmentItem) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: AttachmentItem, newItem: AttachmentItem) = oldItem == newItem
        }
    }
}
