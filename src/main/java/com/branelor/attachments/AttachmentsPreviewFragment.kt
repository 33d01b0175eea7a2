/*
 * Shows attachments as horizontally snapping pages, one page per item. Each page shows the item's
 * name and an Open control that hands the item's URL to openUrl. The list and the starting index
 * both come from the fragment's arguments.
 */
package com.branelor.attachments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.attachments.AttachmentItem
import app.coreui.openUrl
import com.branelor.georgetownsc.R

/**
 * The attachment viewer (attachment_graph's screen): the "attachments" it is opened with, one a
 * page, starting at "position"; Open hands a page's address to the device.
 */
class AttachmentsPreviewFragment : Fragment() {

    /**
     * The getter rereads the arguments on each access. A missing array yields an empty list, and
     * each element must be an AttachmentItem or the cast throws.
     */
    val attachments: List<AttachmentItem>
        get() = requireArguments().getParcelableArray("attachments").orEmpty().map { it as AttachmentItem }

    lateinit var pages: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        pages = inflater.inflate(R.layout.attachments_preview_fragment, container, false) as RecyclerView
        // PagerSnapHelper makes a fling settle on a single page instead of scrolling freely.
        PagerSnapHelper().attachToRecyclerView(pages)
        pages.adapter = PagesAdapter(attachments)
        // Jumping to "position" only on first creation lets the RecyclerView's restored scroll
        // state stand after recreation. A missing index gives page 0.
        if (savedInstanceState == null) pages.scrollToPosition(requireArguments().getInt("position"))
        return pages
    }

    private inner class PagesAdapter(private val items: List<AttachmentItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.attachments_preview_page, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            holder.itemView.findViewById<TextView>(R.id.attachment_page_name).text = item.name
            // The listener is set on every bind because holders are reused across positions and
            // must open the current item.
            holder.itemView.findViewById<View>(R.id.attachment_page_open).setOnClickListener { requireContext().openUrl(item.url) }
        }
    }
}
