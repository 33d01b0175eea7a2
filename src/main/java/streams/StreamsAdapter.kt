package streams

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.utils.dateTimeFormat
import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList
import com.branelor.core_ui.customviews.ExpandableTextView
import app.dispatch.ClickDispatcher
import com.branelor.georgetownsc.R
import models.StreamUI

/**
 * The stream's posts, a page at a time, each with its attachments; a post shows its translation
 * once it has one.
 */
class StreamsAdapter(val viewModel: StreamsViewModel) : PagedListAdapter<StreamUI, StreamsAdapter.ViewHolder>(DIFF_CALLBACK) {

    /** Runs a failed page load again. */
    fun retry() = viewModel.retry()

    /** Public, for the screen that looks posts up by position. */
    public override fun getItem(position: Int): StreamUI? = super.getItem(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(Binding(LayoutInflater.from(parent.context).inflate(R.layout.streams_list_item, parent, false)))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position) ?: return
        val post = viewModel.translatedPosts[item.id] ?: item
        holder.binding.setItem(post)
        holder.binding.translate.setOnClickListener { viewModel.translate(item) }
        // A tap opens the post's text and attachments, or folds them again (ClickDispatcher's post kind).
        holder.itemView.setOnClickListener(ClickDispatcher(4, holder, post))
    }

    /** A post's row; its text and attachments show folded until a tap opens them. */
    class Binding(val root: View) {
        val author: TextView = root.findViewById(R.id.stream_author)
        val date: TextView = root.findViewById(R.id.stream_date)
        val expandableText: ExpandableTextView = root.findViewById(R.id.stream_message)
        val attachments: ExpandableAttachmentList = root.findViewById(R.id.stream_attachments)
        val translate: View = root.findViewById(R.id.stream_translate)

        fun setItem(item: StreamUI) {
            author.text = item.authorName
            date.text = dateTimeFormat(item.createdAt)
            expandableText.text = item.message
            if (expandableText.isExpanded) expandableText.toggle()
            if (attachments.isExpanded) ExpandableAttachmentList.toggle(attachments)
            attachments.setItems(item.attachments)
        }
    }

    class ViewHolder(val binding: Binding) : RecyclerView.ViewHolder(binding.root) {
        /** Opens a post; LiveDataObserver2(13) hands it the post it observes. */
        lateinit var listener: StreamListener
    }

    fun interface StreamListener {
        fun onStreamClicked(item: StreamUI)
    }

    private companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<StreamUI>() {
            override fun areItemsTheSame(oldItem: StreamUI, newItem: StreamUI) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: StreamUI, newItem: StreamUI) = oldItem == newItem
        }
    }
}
