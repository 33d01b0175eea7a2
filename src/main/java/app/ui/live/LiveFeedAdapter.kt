/*
 * Shows paged live feed posts. Each holder is bound with the view model's openGallery as its
 * callback, which is wrapped in a ClickFunction for a nested horizontal ImageAdapter.
 * ITEM_COMPARATOR lets the paged list match rows by id and then decide from title, description and
 * images whether to rebind.
 */
package app.ui.live

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.coreui.ClickFunction
import com.branelor.georgetownsc.R
import livefeed.LiveFeedItem

/** The live feed's posts; a tapped image opens the gallery of its post. */
class LiveFeedAdapter(private val viewModel: LiveFeedViewModel) :
    PagedListAdapter<LiveFeedItem, LiveFeedAdapter.LiveFeedViewHolder>(ITEM_COMPARATOR) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveFeedViewHolder =
        LiveFeedViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.live_feed_list_item, parent, false))

    override fun onBindViewHolder(holder: LiveFeedViewHolder, position: Int) {
        // getItem may give null, and then the holder is not bound and keeps what it showed before.
        getItem(position)?.let { holder.bind(it, viewModel::openGallery) }
    }

    /** One post of live_feed_list_item: title, text and its images in a row. */
    class LiveFeedViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val title: TextView = view.findViewById(R.id.live_feed_title)
        private val description: TextView = view.findViewById(R.id.live_feed_description)
        private val images: RecyclerView = view.findViewById(R.id.live_feed_images)

        /** [onImageClick] gets the post's image addresses and the tapped one's position. */
        fun bind(item: LiveFeedItem, onImageClick: (Array<String>, Int) -> Unit) {
            title.text = item.title
            description.text = item.description
            // A post without images hides the row entirely.
            images.visibility = if (item.imageItems.isEmpty()) View.GONE else View.VISIBLE
            // A fresh layout manager and adapter on every bind keep a recycled holder from showing
            // the previous post's images.
            images.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            images.adapter = ImageAdapter(itemView.context, item.imageItems, ClickFunction(onImageClick))
        }
    }

    companion object {
        val ITEM_COMPARATOR = object : DiffUtil.ItemCallback<LiveFeedItem>() {
            // The same id means the same row, even when its text has changed.
            override fun areItemsTheSame(oldItem: LiveFeedItem, newItem: LiveFeedItem) = oldItem.id == newItem.id

            // A change in any of the three fields rebinds the row.
            override fun areContentsTheSame(oldItem: LiveFeedItem, newItem: LiveFeedItem) =
                oldItem.title == newItem.title && oldItem.description == newItem.description && oldItem.images == newItem.images
        }
    }
}
