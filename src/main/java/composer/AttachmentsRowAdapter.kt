package composer

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.attachments.AttachmentItem
import listeners.AttachmentActionListener

/**
 * The attachments of the message being written, one row each with its name; a tap opens it and
 * a long tap removes it.
 */
open class AttachmentsRowAdapter(private val listener: AttachmentActionListener) :
    ListAdapter<AttachmentItem, AttachmentsRowAdapter.ViewHolder>(DIFF) {

    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val attachment = getItem(position)
        holder.text.text = attachment.name
        holder.text.setOnClickListener { listener.onAttachmentClicked(attachment) }
        holder.text.setOnLongClickListener { listener.onAttachmentRemoved(attachment); true }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<AttachmentItem>() {
            override fun areItemsTheSame(oldItem: AttachmentItem, newItem: AttachmentItem) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: AttachmentItem, newItem: AttachmentItem) = oldItem == newItem
        }
    }
}

/** The images of the message being written. */
class ImagesAdapter(listener: AttachmentActionListener) : AttachmentsRowAdapter(listener)

/** The documents of the message being written. */
class DocumentsAdapter(listener: AttachmentActionListener) : AttachmentsRowAdapter(listener)
