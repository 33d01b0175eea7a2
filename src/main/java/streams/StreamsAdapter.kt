package streams

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.utils.dateTimeFormat
import com.branelor.georgetownsc.R
import models.StreamUI

/** The stream's posts, a page at a time; a post shows its translation once it has one. */
class StreamsAdapter(val viewModel: StreamsViewModel) : PagedListAdapter<StreamUI, StreamsAdapter.StreamViewHolder>(DIFF_CALLBACK) {

    /** Runs a failed page load again. */
    fun retry() = viewModel.retry()

    /** Public, for the screen that looks posts up by position. */
    public override fun getItem(position: Int): StreamUI? = super.getItem(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StreamViewHolder =
        StreamViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.streams_list_item, parent, false))

    override fun onBindViewHolder(holder: StreamViewHolder, position: Int) {
        val item = getItem(position) ?: return
        val post = viewModel.translatedPosts[item.id] ?: item
        holder.author.text = post.authorName
        holder.date.text = dateTimeFormat(post.createdAt)
        holder.message.text = post.message
        holder.translate.setOnClickListener { viewModel.translate(item) }
    }

    class StreamViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val author: TextView = view.findViewById(R.id.stream_author)
        val date: TextView = view.findViewById(R.id.stream_date)
        val message: TextView = view.findViewById(R.id.stream_message)
        val translate: View = view.findViewById(R.id.stream_translate)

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
