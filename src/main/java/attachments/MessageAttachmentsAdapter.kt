/*
 * Lists a message's attachments through DiffUtil with one inflated row per item. The row's text
 * gravity is set from the alignment, and taps on the name or the download button go to the
 * listener with the bound attachment.
 */
package attachments

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.attachments.AttachmentItem
import app.chat2.MessagesThreadViewModel
import com.branelor.chat.ui.models.MessageUI
import com.branelor.georgetownsc.R
import listeners.AttachmentActionListener

/**
 * The attachments of a message in the thread, one row each with its name, aligned to the side
 * of the message, and its download button; a tap on the name opens the attachment.
 */
class MessageAttachmentsAdapter(
    val viewModel: MessagesThreadViewModel,
    val message: MessageUI,
    val alignment: Alignment,
    val listener: AttachmentActionListener
) : ListAdapter<AttachmentItem, MessageAttachmentsAdapter.ViewHolder>(DIFF) {

    enum class Alignment { START, END }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.attachment_name)
        val download: Button = view.findViewById(R.id.attachment_download)
    }

    /**
     * Gravity is set only when a row is created, because every row of one adapter shares the same
     * alignment; binding never changes it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.attachments_list_item, parent, false)
    ).apply { text.gravity = if (alignment == Alignment.START) Gravity.START else Gravity.END }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val attachment = getItem(position)
        holder.text.text = attachment.name
        // The click listeners are replaced at each bind, so a recycled row reports the attachment
        // now at its position rather than the one it showed before.
        holder.text.setOnClickListener { listener.onMessageAttachmentClicked(message, attachment) }
        holder.download.setOnClickListener { listener.onAttachmentDownload(attachment) }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<AttachmentItem>() {
            // Rows are matched by id, then redrawn only when == reports that the old and new items
            // differ.
            override fun areItemsTheSame(oldItem: AttachmentItem, newItem: AttachmentItem) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: AttachmentItem, newItem: AttachmentItem) = oldItem == newItem
        }
    }
}
